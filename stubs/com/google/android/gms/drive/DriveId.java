package com.google.android.gms.drive;

/** Stand-in for com.google.android.gms.drive.DriveId: a file's id. */
public final class DriveId {
    private final String resourceId;

    DriveId(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return "DriveId:" + resourceId;
    }
}

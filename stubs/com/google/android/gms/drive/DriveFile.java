package com.google.android.gms.drive;

/** Stand-in for com.google.android.gms.drive.DriveFile. */
public class DriveFile {
    private final DriveId driveId;

    DriveFile(DriveId driveId) {
        this.driveId = driveId;
    }

    public DriveId getDriveId() {
        return driveId;
    }
}

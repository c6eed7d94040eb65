package com.google.android.gms.drive;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;

/** Stand-in for com.google.android.gms.drive.DriveApi, on the local Drive folder (see Drive). */
public class DriveApi {
    DriveApi() {
    }

    /** New, empty contents; fails with SIGN_IN_REQUIRED when the client is not connected. */
    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        boolean connected = client.isConnected();
        return new PendingResult<>(new DriveContentsResult(
                new Status(connected ? CommonStatusCodes.SUCCESS : CommonStatusCodes.SIGN_IN_REQUIRED),
                connected ? new DriveContents() : null));
    }

    public DriveFolder getRootFolder(GoogleApiClient client) {
        // Ignores the client, unlike Google Drive, whose root folder belongs to the signed-in
        // account.
        String dir = System.getProperty("garnora.drive.dir");
        return new DriveFolder(dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "garnora-drive"));
    }

    public static class DriveContentsResult implements Result {
        private final Status status;
        private final DriveContents contents;

        DriveContentsResult(Status status, DriveContents contents) {
            this.status = status;
            this.contents = contents;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public DriveContents getDriveContents() {
            return contents;
        }
    }
}

package com.google.android.gms.drive;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

/** Stand-in for com.google.android.gms.drive.DriveFolder: a local folder. */
public class DriveFolder {
    private final File folder;

    DriveFolder(File folder) {
        this.folder = folder;
    }

    /** Writes the contents into the folder under the title; the new file gets a fresh id. */
    public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet, DriveContents contents) {
        if (!client.isConnected()) {
            return new PendingResult<>(new DriveFileResult(new Status(CommonStatusCodes.SIGN_IN_REQUIRED), null));
        }
        try {
            Files.createDirectories(folder.toPath());
            File file = new File(folder, changeSet.title);
            // A title already in the folder is overwritten here, while Google Drive keeps both as
            // separate files.
            Files.write(file.toPath(), contents.bytes.toByteArray());
            DriveFile driveFile = new DriveFile(new DriveId(UUID.randomUUID().toString()));
            return new PendingResult<>(new DriveFileResult(new Status(CommonStatusCodes.SUCCESS), driveFile));
        } catch (IOException e) {
            return new PendingResult<>(new DriveFileResult(new Status(CommonStatusCodes.INTERNAL_ERROR), null));
        }
    }

    public static class DriveFileResult implements Result {
        private final Status status;
        private final DriveFile driveFile;

        DriveFileResult(Status status, DriveFile driveFile) {
            this.status = status;
            this.driveFile = driveFile;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public DriveFile getDriveFile() {
            return driveFile;
        }
    }
}

package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for com.google.android.gms.drive.Drive (Google Drive can't be had here): Drive files
 * are written to a local folder, the setting garnora.drive.dir (default
 * java.io.tmpdir/garnora-drive).
 */
public final class Drive {
    public static final Api API = new Api("Drive.API");
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");
    public static final DriveApi DriveApi = new DriveApi();

    private Drive() {
    }
}

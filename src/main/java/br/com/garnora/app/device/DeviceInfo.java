package br.com.garnora.app.device;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells which build of the app is installed.
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * The installed app's version name, or null when the package can't be read.
     */
    public String getId() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

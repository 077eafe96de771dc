/*
 * A stateless singleton that asks the package manager for this app's own versionCode on every
 * call.
 */
package lib.core.data.local.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenvaria.fairy.application.FairyApplication;

/**
 * The installed app's own version, as the manifest gives it.
 */
public class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public int getVersionCode() {
        Context context = FairyApplication.instance;
        try {
            // The application instance must already be set, or context is null here; flag 0 asks
            // for no extra package details.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup reports version 0.
            return 0;
        }
    }
}

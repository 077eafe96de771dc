/*
 * Eager singleton that reports Settings.Secure.ANDROID_ID as the client id.
 */
package lib.core.base.util.device;

import android.content.Context;
import android.provider.Settings;

/**
 * Identifies this device to the backend.
 */
public class DeviceHelper {

    private static final DeviceHelper INSTANCE = new DeviceHelper();

    public static DeviceHelper getInstance() {
        return INSTANCE;
    }

    public String getClientId(Context context) {
        // Read through the given context's ContentResolver on each call; nothing is cached.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

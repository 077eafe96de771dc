/*
 * Eager singleton over the private SharedPreferences file named fairy; every getter and putter
 * fetches the file again through FairyApplication.instance.
 */
package lib.core.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvaria.fairy.application.FairyApplication;

/**
 * Key-value cache in the application's SharedPreferences.
 */
public class PrefsHelper {

    private static final PrefsHelper INSTANCE = new PrefsHelper();

    public static PrefsHelper getInstance() {
        return INSTANCE;
    }

    // Looked up on each call so a new application instance gets its own preferences
    private SharedPreferences prefs() {
        // FairyApplication.onCreate must have run first; before that, instance is null and every
        // call throws NullPointerException.
        return FairyApplication.instance.getSharedPreferences("fairy", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key yields the empty default rather than null.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}

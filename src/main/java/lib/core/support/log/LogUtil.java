/*
 * Thin static wrappers that pass a tag and message to the platform log at info or debug level.
 */
package lib.core.support.log;

import android.util.Log;

public class LogUtil {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}

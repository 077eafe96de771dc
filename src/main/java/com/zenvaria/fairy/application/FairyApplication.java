/*
 * Keeps process-wide state: instance is set in onCreate and read by PrefsHelper, and touchMode is
 * a static flag any screen can read or set.
 */
package com.zenvaria.fairy.application;

import android.app.Application;

public class FairyApplication extends Application {

    /**
     * Null until onCreate has run.
     */
    public static FairyApplication instance;

    /**
     * Whether the user last drove the home screen by touch rather than by keys.
     */
    private static boolean touchMode;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static boolean isTouchMode() {
        return touchMode;
    }

    public static void setTouchMode(boolean touchMode) {
        FairyApplication.touchMode = touchMode;
    }
}

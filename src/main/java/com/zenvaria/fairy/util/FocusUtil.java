/*
 * Animates a view's scale when its focus changes.
 */
package com.zenvaria.fairy.util;

import android.view.View;

public class FocusUtil {

    private static final float FOCUS_SCALE = 1.1f;

    /**
     * Grows a view by a tenth when it gains focus and shrinks it back when it loses it.
     */
    public static void scale(View view, boolean hasFocus) {
        float scale = hasFocus ? FOCUS_SCALE : 1.0f;
        // Both axes animate over 200 ms from the current scale, so a focus change in mid-animation
        // turns it around.
        view.animate().scaleX(scale).scaleY(scale).setDuration(200).start();
    }
}

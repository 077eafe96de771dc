/*
 * A process-wide singleton that scales a design size by screen width over 1920; before init the
 * width is 1920, so sizes come back unchanged.
 */
package lib.core.display.scale;

import android.util.DisplayMetrics;

/**
 * Scales sizes from the 1920 pixel wide design to the current display.
 */
public class ScreenAdapter {

    private static final int DESIGN_WIDTH = 1920;
    private static final ScreenAdapter INSTANCE = new ScreenAdapter();

    private int screenWidth = DESIGN_WIDTH;

    public static ScreenAdapter getInstance() {
        return INSTANCE;
    }

    public void init(DisplayMetrics metrics) {
        screenWidth = metrics.widthPixels;
    }

    public int scaleWidth(int designWidth) {
        // Multiplies in float so large sizes cannot overflow int; at 960 pixels wide, 800 gives
        // 400 and 15 gives 7.5, rounded to 8.
        return Math.round((float) designWidth * screenWidth / DESIGN_WIDTH);
    }
}

/*
 * Disposes MainActivity's static vodListWrapper and clears the field, so later calls do nothing.
 */
package com.zenvaria.fairy.util;

import com.zenvaria.fairy.ui.main.MainActivity;

public class ReleaseUtil {

    /**
     * Ends the home screen's VOD row work when it is left.
     */
    public static void release() {
        if (MainActivity.vodListWrapper != null) {
            MainActivity.vodListWrapper.dispose();
            MainActivity.vodListWrapper = null;
        }
    }
}

/*
 * Checks a string against network URL rules.
 */
package com.zenvaria.fairy.util;

import android.util.Patterns;
import android.webkit.URLUtil;

public class UrlUtil {

    /**
     * True for a well-formed http or https address.
     */
    public static boolean isValidUrl(String url) {
        // isNetworkUrl is false for null or empty input, so the matcher never receives null.
        return URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }
}

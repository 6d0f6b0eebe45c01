/*
 * Reads the screen size in pixels from the system resources, needing no Context.
 */
package com.velnetro.risense.common.zxing.utils;

import android.content.res.Resources;

/** The screen's size. */
public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}

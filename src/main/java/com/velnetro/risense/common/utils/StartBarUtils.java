package com.velnetro.risense.common.utils;

import android.app.Activity;
import android.graphics.Color;

import com.velnetro.risense.common.coopertuils.StatusBarCompat;

/**
 * Colours the status bar: the given colour, or white with dark icons when none is given.
 */
public class StartBarUtils {
    public static void setstarbrcolor(Activity activity, Integer color) {
        activity.getWindow().setStatusBarColor(color == null ? Color.WHITE : color);
        if (color == null) {
            StatusBarCompat.setDarkIconMode(activity);
        }
    }
}

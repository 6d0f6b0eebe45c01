/*
 * Static wrappers over android.util.Log with one shared tag. A level prints only while the
 * threshold now is at or below its number (E=1, D=2, I=3, V=4).
 */
package com.velnetro.risense.common.utils;

import android.util.Log;

public class LogUtils {

    private static int now = 0;
    private static String TAG = "TAG";

    public static void E(String msg) {
        if (1 >= now) {
            Log.e(TAG, msg);
        }
    }

    public static void D(String msg) {
        if (2 >= now) {
            Log.d(TAG, msg);
        }
    }

    public static void I(String msg) {
        if (3 >= now) {
            Log.i(TAG, msg);
        }
    }

    public static void V(String msg) {
        if (4 >= now) {
            Log.v(TAG, msg);
        }
    }
}

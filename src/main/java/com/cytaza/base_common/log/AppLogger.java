package com.cytaza.base_common.log;

import android.util.Log;

/**
 * The app's logger: each level writes one line to the Android log under the tag "AppLogger".
 * setEnabled(false) silences all of them.
 */
public class AppLogger {
    private static final String TAG = "AppLogger";
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void d(String message) {
        if (enabled) Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        d(message);
    }

    public static void log(String message) {
        d(message);
    }

    public static void print(String message) {
        d(message);
    }

    public static void info(String message) {
        if (enabled) Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        if (enabled) Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        if (enabled) Log.e(TAG, String.valueOf(message));
    }
}

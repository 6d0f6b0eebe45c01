package com.velnetro.frame.util;

import app.frame.util.PreferenceStore;

/**
 * The settings file of PreferenceStore under other names.
 */
public class PreferenceUtil {
    public static long getLong(String key, long defaultValue) {
        return PreferenceStore.getLongSetting(key, defaultValue);
    }

    /** Null when the key is missing. */
    public static String getString(String key) {
        return PreferenceStore.getString(key);
    }

    public static void putString(String key, String value) {
        PreferenceStore.putString(key, value);
    }

    /** Drops the day-keyed reminder entries (PreferenceStore.sync). */
    public static void clear() {
        PreferenceStore.sync();
    }
}

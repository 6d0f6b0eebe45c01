/*
 * Passes older getter and setter names straight through to PreferenceStore settings, adding no
 * logic of its own.
 */
package com.velnetro.frame.util;

import app.frame.util.PreferenceStore;

/**
 * The settings file of PreferenceStore under other names, so keys written here are read there.
 */
public class SharedPreferenceUtil {
    /** "" when the key is missing. */
    public static String getSharedPreString(String key) {
        return PreferenceStore.getStringSetting(key);
    }

    /**
     * defaultValue is passed on unchanged, so the value for a missing key follows
     * PreferenceStore's rule.
     */
    public static int getSharedPreInteger(String key, int defaultValue) {
        return PreferenceStore.getIntSetting(key, defaultValue);
    }

    public static long getSharedPreLong(String key, long defaultValue) {
        return PreferenceStore.getLongSetting(key, defaultValue);
    }

    /**
     * Takes no default, so the value for a missing key comes from
     * PreferenceStore.getBooleanSetting.
     */
    public static boolean getSharedPreBoolean(String key) {
        return PreferenceStore.getBooleanSetting(key);
    }

    public static void saveSharedPreString(String key, String value) {
        PreferenceStore.setStringSetting(key, value);
    }

    public static void saveSharedPreInteger(String key, int value) {
        PreferenceStore.setIntSetting(key, value);
    }

    public static void saveSharedPreLong(String key, long value) {
        PreferenceStore.setLongSetting(key, value);
    }

    public static void saveSharedPreBoolean(String key, boolean value) {
        PreferenceStore.setBooleanSetting(key, value);
    }
}

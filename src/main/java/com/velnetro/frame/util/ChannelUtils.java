/*
 * Reads the channel from manifest meta-data and falls back to "0".
 */
package com.velnetro.frame.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel: the numeric application meta-data UMENG_CHANNEL of the manifest.
 */
public class ChannelUtils {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // get returns Object because a numeric value is stored as a number; String.valueOf
            // turns 5 into "5".
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the meta-data or the key is missing, or the package lookup fails.
        return "0";
    }
}

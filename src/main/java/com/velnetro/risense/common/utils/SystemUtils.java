/*
 * Scans the running app processes for one whose process name equals the given package name.
 */
package com.velnetro.risense.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether an app has a running task.
 */
public class SystemUtils {
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // No ActivityManager, or a null process list, gives false.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The match is exact, so a process named with a ":suffix" after the package does
                // not count.
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Finds the name of the running process by matching this pid among the running app processes, and
 * reads the version code as text, with a fallback value when either lookup fails.
 */
package app.frame.core.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PackageInfoUtil {
    /** The name of the current process (the package name in the main process). */
    public static String getPackageName(Application application) {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // When the list is null, or no entry has this pid, the loop is skipped or ends without a
        // match and the package name is returned instead.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return application.getPackageName();
    }

    /** The app's version code, as text. */
    public static String getVersionCode(Application application) {
        try {
            // The int versionCode is turned into text, e.g. 12 becomes "12".
            return String.valueOf(application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package yields "0" rather than an exception.
            return "0";
        }
    }
}

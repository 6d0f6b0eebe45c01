/*
 * Gives the app's version name by delegating to VersionUtils, so any failure yields "".
 */
package app.frame.util;

import android.content.Context;

import app.frame.common.util.VersionUtils;

public class AppInfo {
    /** The app's version name. */
    public static String getVersion(Context context) {
        return VersionUtils.getVersionName(context);
    }
}

/*
 * Reads the app's version name from the package manager's record of this app's own package.
 */
package app.frame.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {
    /** The app's version name, "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package with no version name set gives null here, so callers get "" for that case
            // as well as for a failed lookup.
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

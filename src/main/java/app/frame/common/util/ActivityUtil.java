package app.frame.common.util;

import android.app.Activity;

public class ActivityUtil {
    /** Whether the activity is shown and not finishing: it has the window focus. */
    public static boolean isTopActivity(Activity activity) {
        return activity != null && !activity.isFinishing() && activity.hasWindowFocus();
    }
}

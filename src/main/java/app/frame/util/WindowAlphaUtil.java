package app.frame.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Dims the window behind a pop-up, and turns dp into pixels.
 */
public class WindowAlphaUtil {

    /** Sets the alpha of the activity's window (1 is opaque); a non-activity context is ignored. */
    public static void setWindowAlpha(Context context, float alpha) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = alpha;
            activity.getWindow().setAttributes(params);
        }
    }

    public static void setBackgroundAlpha(Context context, float alpha) {
        setWindowAlpha(context, alpha);
    }

    public static void setAlpha(Context context, float alpha) {
        setWindowAlpha(context, alpha);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}

/*
 * Hides the keyboard for a view's window and shows it for an activity's focused view, both through
 * InputMethodManager.
 */
package app.frame.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {
    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the view's window token, and flags 0 adds no extra condition to the hide.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows the keyboard for the activity's focused view. */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view nothing is shown, since the keyboard needs a view to attach to.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT makes this an implicit request rather than a forced one.
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

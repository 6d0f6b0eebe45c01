/*
 * Hides or shows the soft keyboard through InputMethodManager; both methods do nothing when the
 * service is unavailable.
 */
package com.elvavik.widget.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        // Hiding uses the view's window token, so the view must be attached to the window that
        // holds the keyboard.
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null)
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Focus is requested first because the input method is shown for the focused view.
            view.requestFocus();
            manager.showSoftInput(view, 0);
        }
    }
}

/*
 * Hides or shows the soft keyboard for a given view. Both paths post their work to the view's
 * message queue, so the input method service is called after pending UI work. Any exception is
 * printed rather than thrown.
 */
package com.cytaza.library_chat_ui.util;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    public static void hideKeyboard(final View view) {
        if (view != null) {
            try {
                // Posting defers the call until the view's queue runs it, so the window token is
                // read then rather than at call time.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (view != null) {
                                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (inputMethodManager != null) {
                                    // HIDE_NOT_ALWAYS leaves a keyboard in place if it was forced
                                    // open with SHOW_FORCED.
                                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void hideKeyboardForWindow(Window window) {
        // The decor view carries the window's token, so this hides a keyboard opened for any view
        // in that window; a null window throws here, before hideKeyboard's null check.
        hideKeyboard(window.getDecorView());
    }

    public static void showKeyboard(final View view) {
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (view != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null) {
                                // Focus is requested first because showSoftInput acts on a view
                                // that holds input focus; flag 0 asks for no special behaviour.
                                view.requestFocus();
                                inputMethodManager.showSoftInput(view, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

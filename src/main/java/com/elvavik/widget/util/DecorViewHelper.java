package com.elvavik.widget.util;

import android.view.View;

/**
 * Lets go of what a finished window's decor view still holds: its background's callback.
 */
public class DecorViewHelper {
    public static void release(View decor) {
        if (decor != null && decor.getBackground() != null) {
            decor.getBackground().setCallback(null);
        }
    }
}

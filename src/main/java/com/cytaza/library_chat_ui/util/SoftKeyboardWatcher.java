/*
 * Detects when the soft keyboard shows, hides or changes height for a view. It listens to layout
 * changes on the view's root view and compares the root's height with the bottom of the window's
 * visible frame. The navigation bar height is read once in watch and subtracted when the gap has
 * been seen to equal the bar alone. The listener fires only when the shown state flips, or while
 * the keyboard is shown and the measured height differs from the last one.
 */
package com.cytaza.library_chat_ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyboardWatcher {

    private int keyboardHeight = 0;

    private boolean heightChanged = false;
    private boolean keyboardShown = false;
    private int navigationBarHeight = 0;
    private View targetView;
    private boolean lastShown = false;

    public static int getNavigationBarHeight(Context context) {
        if (context == null) return 0;
        Resources resources = context.getResources();
        // The system dimension is looked up by name in the android package; getIdentifier returns
        // 0 when no such name exists.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public void watch(View view, OnKeyboardChangeListener listener) {
        if (view==null || listener==null){
            return;
        }
        View rootView=view.getRootView();
        if (rootView==null){
            return;
        }
        navigationBarHeight=getNavigationBarHeight(view.getContext());
        this.targetView=view;
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int rootHeight = rootView.getHeight();

                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);

                // a gap exactly the navigation bar's height is not counted as keyboard
                if (rootHeight - rect.bottom == navigationBarHeight) {
                    keyboardShown = true;
                } else if (rootHeight - rect.bottom == 0) {
                    keyboardShown = false;
                }

                // keyboardShown only records that a gap the size of the navigation bar was seen;
                // any other gap keeps the previous flag. Subtracting the bar here lets the next
                // check measure the keyboard alone.
                if (keyboardShown) {
                    rootHeight -= navigationBarHeight;
                }

                boolean shown = false;
                int keyboardHeight = 0;

                if (rootHeight > rect.bottom) {
                    // Example: root height 2000, bar 100, flag already set, and rect.bottom 1200,
                    // so rootHeight becomes 1900 and the keyboard height is 700.
                    keyboardHeight = rootHeight - rect.bottom;

                    if (SoftKeyboardWatcher.this.keyboardHeight != keyboardHeight) {
                        heightChanged = true;
                        SoftKeyboardWatcher.this.keyboardHeight = keyboardHeight;
                    } else {
                        heightChanged = false;
                    }
                    shown = true;
                }

                int[] location = new int[2];
                view.getLocationOnScreen(location);
                if (lastShown != shown || shown && heightChanged) {
                    if (listener != null) {
                        // The third argument is how far the view's bottom edge on screen lies
                        // below the visible frame's bottom, which is how much of the view the
                        // keyboard covers; it is negative when the view ends above the frame.
                        listener.onKeyboardChanged(shown, keyboardHeight, location[1] + view.getHeight() - rect.bottom);
                    }

                    // lastShown changes only when the listener fires, so each repeat of the same
                    // state is reported once.
                    lastShown = shown;
                }
            }
        });
    }

    public interface OnKeyboardChangeListener {

        void onKeyboardChanged(boolean show, int height, int y);
    }
}

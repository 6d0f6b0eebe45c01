/*
 * Watches an activity's decor view for soft-keyboard changes. After every global layout it
 * compares the visible display frame height with the height it recorded last. A shrink of more
 * than 200 px reports the keyboard as shown, and a growth of more than 200 px reports it as
 * hidden, with the difference as the height. attach builds a provider and sets the listener, and
 * the instance stays reachable through the layout listener registered on the decor view.
 */
package com.velnetro.risense.callback2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Brief 软键盘动态监听
 */

public class KeyboardHeightProvider {

    private View rootView;
    /**
     * Last visible height used as the baseline; 0 means no baseline has been recorded yet.
     */
    int lastHeight;
    private KeyboardListener listener;

    public KeyboardHeightProvider(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);

                int displayHeight = rect.height();
                System.out.println(displayHeight + "");
                // The first layout only records the baseline and reports nothing.
                if (lastHeight == 0) {
                    lastHeight = displayHeight;
                    return;
                }

                if (lastHeight == displayHeight) {
                    return;
                }

                // For example, going from 1800 to 1000 reports shown with 800. A change of 200 or
                // less leaves lastHeight untouched, so later layouts are compared against the
                // older baseline.
                if (lastHeight - displayHeight > 200) {
                    // 弹出键盘
                    if (listener != null) {
                        listener.onKeyboardShown(lastHeight - displayHeight);
                    }

                    lastHeight = displayHeight;
                    return;
                }

                // For example, going from 1000 to 1800 reports hidden with 800 and moves the
                // baseline to 1800.
                if (displayHeight - lastHeight > 200) {
                    // 隐藏了键盘
                    if (listener != null) {
                        listener.onKeyboardHidden(displayHeight - lastHeight);
                    }
                    lastHeight = displayHeight;
                }
            }
        });
    }

    /**
     * The provider is not returned, so the caller cannot reach it after attaching.
     */
    public static void attach(Activity activity, KeyboardListener listener) {
        KeyboardHeightProvider heightProvider = new KeyboardHeightProvider(activity);
        heightProvider.setListener(listener);
    }

    /**
     * While the listener is null, detected changes still update the baseline but no event is sent.
     */
    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
}

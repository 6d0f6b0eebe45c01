/*
 * Resizes an activity's root content view to the visible window height when the soft keyboard
 * appears, so the keyboard does not cover the content. A global layout listener on the first child
 * of the content frame runs the check after layout passes. When the visible height changes, the
 * listener sets that child's layout height and requests a new layout.
 */
package com.velnetro.risense.common.coopertuils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * @Describe 解决Android中TranslucentStatusBar（透明状态栏）时软解盘挡住输入框的问题
 */
@Deprecated
public class AndroidBug5497Workaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private android.widget.FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent
                .getLayoutParams();
    }

    /**
     * The instance is not stored anywhere; only the listener it registers refers to it.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);

    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first pass that measures a nonzero height
        // always sets the layout height.
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;
            // 高度差超过四分之一时视为软键盘弹出
            if (heightDifference > (rootViewHeight / 4)) {
                // Example: a root of 2000 and a visible height of 1200 give a difference of 800,
                // above 500, so the child becomes 1200; a visible height of 1900 falls back to the
                // full 2000.
                frameLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                frameLayoutParams.height = rootViewHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}

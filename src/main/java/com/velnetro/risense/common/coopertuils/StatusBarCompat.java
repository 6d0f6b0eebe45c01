package com.velnetro.risense.common.coopertuils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: content drawn under a transparent status bar, with a view that takes the
 * bar's height so the page does not slide under it; dark or light bar icons.
 */
public class StatusBarCompat {

    /** The status bar's height in pixels, 0 where the system gives none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The padding a view under a transparent status bar needs at its top. */
    public static int getStatusBarHeightForPadding(Context context) {
        return getStatusBarHeight(context);
    }

    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        translucentStatusBar(activity, hideStatusBarBackground, null, false);
    }

    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground, View paddingView) {
        translucentStatusBar(activity, hideStatusBarBackground, paddingView, false);
    }

    /**
     * Lets the page draw under the status bar, transparent when hideStatusBarBackground is set,
     * and gives paddingView (when there is one) the bar's height.
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground, View paddingView, boolean darkIcon) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : Color.argb(0x33, 0, 0, 0));
        if (darkIcon) {
            setDarkIconMode(activity);
        }
        if (paddingView != null) {
            ViewGroup.LayoutParams params = paddingView.getLayoutParams();
            if (params != null) {
                params.height = getStatusBarHeight(activity);
                paddingView.setLayoutParams(params);
            }
        }
    }

    /** Dark status bar icons, for light pages. */
    public static void setDarkIconMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light status bar icons, for dark pages. */
    public static void setLightIconMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Moves the view's content down by the status bar's height. */
    public static void setBarPaddingTop(Activity activity, View view) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Moves the view down by the status bar's height. */
    public static void setBarMarginTop(Activity activity, View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin += getStatusBarHeight(activity);
            view.setLayoutParams(params);
        }
    }

    /** Keeps input fields above the keyboard on a page drawn under the status bar. */
    public static void fixInput(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}

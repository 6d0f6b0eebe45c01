// Stand-in for hjq Toast (com.hjq.toast, JitPack only): ToastUtils. Toasts are shown with android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.hjq.toast.style.IToastStyle;

public final class ToastUtils {
    private static Application application;
    private static IToastStyle style;
    private static ToastInterceptor interceptor = new ToastInterceptor();
    private static View view;
    private static int gravity, xOffset, yOffset;
    private static boolean gravitySet;
    private static Toast last;

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void init(Application app, IToastStyle toastStyle) {
        application = app;
        initStyle(toastStyle);
    }

    public static void initStyle(IToastStyle toastStyle) {
        style = toastStyle;
        view = null;
        gravitySet = false;
    }

    public static void setToastInterceptor(ToastInterceptor toastInterceptor) {
        interceptor = toastInterceptor;
    }

    /** The next toasts show this view instead of the plain text toast. */
    public static void setView(View toastView) {
        view = toastView;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
        gravitySet = true;
    }

    public static void cancel() {
        if (last != null) last.cancel();
        last = null;
    }

    public static void show(CharSequence text, boolean longDuration) {
        // Before init this stub shows nothing and returns quietly, while the library's ToastUtils
        // throws when used before initialization.
        if (application == null) return;
        int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast;
        if (view != null) {
            toast = new Toast(application);
            toast.setView(view);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(application, text, duration);
        }
        if (gravitySet) toast.setGravity(gravity, xOffset, yOffset);
        else if (style != null) toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        if (interceptor != null && interceptor.intercept(toast, text)) return;
        last = toast;
        toast.show();
    }
}

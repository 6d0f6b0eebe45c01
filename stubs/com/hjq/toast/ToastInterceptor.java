// Stand-in for hjq Toast (com.hjq.toast, JitPack only): ToastInterceptor. Toasts are shown with android.widget.Toast.
package com.hjq.toast;

import android.text.TextUtils;
import android.widget.Toast;

/** Returns true to drop a toast: by default, one with no text. */
public class ToastInterceptor {
    public boolean intercept(Toast toast, CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}

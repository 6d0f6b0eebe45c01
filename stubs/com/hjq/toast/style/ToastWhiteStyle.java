// Stand-in for hjq Toast (com.hjq.toast, JitPack only): style.ToastWhiteStyle. Toasts are shown with android.widget.Toast.
package com.hjq.toast.style;

import android.content.Context;
import android.view.Gravity;

/** Toasts near the bottom, centred. */
public class ToastWhiteStyle implements IToastStyle {
    private final int yOffset;

    public ToastWhiteStyle(Context context) {
        yOffset = (int) (70 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getGravity() { return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; }

    @Override
    public int getXOffset() { return 0; }

    @Override
    public int getYOffset() { return yOffset; }
}

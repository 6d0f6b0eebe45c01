// Stand-in for hjq Toast (com.hjq.toast, JitPack only): style.IToastStyle. Toasts are shown with android.widget.Toast.
package com.hjq.toast.style;

public interface IToastStyle {
    int getGravity();

    int getXOffset();

    int getYOffset();
}

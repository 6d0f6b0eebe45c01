/*
 * Shows the scanner's two alert dialogs: one for an unreadable code, whose single button dismisses
 * it and then calls the listener so the caller can resume scanning, and one for a refused camera
 * that only dismisses.
 */
package com.velnetro.risense.common.zxing.decode;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The scanner's dialogs: a code that could not be read, and a refused camera.
 */
public class DecodeManager {

    public interface OnRefreshCameraListener {
        void refresh();
    }

    public void showCouldNotReadQrCodeFromScanner(Context context, final OnRefreshCameraListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("无法识别该二维码")
                .setPositiveButton("重新扫描", (dialog, which) -> {
                    dialog.dismiss();
                    // The listener may be null; the dialog then just closes.
                    if (listener != null) {
                        listener.refresh();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void showPermissionDeniedDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage("无法使用相机，请在设置中允许本应用使用相机")
                .setPositiveButton("知道了", (dialog, which) -> dialog.dismiss())
                .show();
    }
}

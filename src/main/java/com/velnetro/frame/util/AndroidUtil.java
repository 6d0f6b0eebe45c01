/*
 * Leads the user from a permission explanation to this app's system settings page, where
 * permissions can be granted by hand.
 */
package com.velnetro.frame.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AndroidUtil {
    /** Asks, with the message, whether to open this app's system settings, and opens them on yes. */
    public static void permissionSetting(String message, final Activity activity) {
        // Needs a live activity on the main thread; the negative button has no listener and only
        // closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI picks this app's own details page, so the settings
                        // screen opens on the calling app.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}

/*
 * Builds intents that open other apps' scanners, one by explicit component and one by URI scheme,
 * and launches both through one helper that catches launch failures.
 */
package com.velnetro.risense.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the scanner of WeChat or Alipay, for paying at a till with their codes.
 */
public class ThirdQrScanStartUtils {

    public static void startWeChatScan(Activity activity) {
        Intent intent = new Intent();
        // An explicit component fails to launch when that package or activity is absent; start()
        // catches that.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("android.intent.action.VIEW");
        start(activity, intent);
    }

    public static void startAlipayScan(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=10000007")));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            T.show("未安装该应用");
        }
    }
}

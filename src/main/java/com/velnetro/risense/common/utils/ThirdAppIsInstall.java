/*
 * Reports whether WeChat, checked through its open SDK, and Alipay are present and able to handle
 * payment calls on this device.
 */
package com.velnetro.risense.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cytaza.base_common.log.AppLogger;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 检查是否安装 微信和支付宝
 */
public class ThirdAppIsInstall {
    public static boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        // True only when WeChat is installed and its reported API level is at least the SDK's
        // payment minimum. The level is logged when it falls short.
        boolean isInstall = msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (msgApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT){
            AppLogger.log("msgApi.getWXAppSupportAPI() = "+msgApi.getWXAppSupportAPI());
        }
        return isInstall;
    }

    public static boolean checkAliPayInstalled(Context context) {
            // Alipay counts as installed when any activity resolves a VIEW intent for this scheme
            // URI; no package name is checked.
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            boolean isInstall = it.resolveActivity(context.getPackageManager()) != null;
            return isInstall;
    }
}

package com.velnetro.risense.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.velnetro.risense.common.ClientConstant;

import java.io.File;

/**
 * Which sharing apps are installed, and the temporary picture files the camera and crop screens
 * write to.
 */
public class MAppUtils {

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isSinaClientAvailable(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    /** The avatar photo file; fresh drops an older one first. */
    public static File getHeadTemp(boolean fresh) {
        return temp(ClientConstant.PATH_FILE_TEMP_HEAD, fresh);
    }

    /** The cropped avatar file; fresh drops an older one first. */
    public static File getCropHeadTemp(boolean fresh) {
        return temp(ClientConstant.PATH_FILE_TEMP_CROPHEAD, fresh);
    }

    /** The car photo file; fresh drops an older one first. */
    public static File getCarTemp(boolean fresh) {
        return temp(ClientConstant.PATH_FILE_TEMP_CAR, fresh);
    }

    private static File temp(String path, boolean fresh) {
        File file = new File(path);
        if (fresh && file.exists()) {
            file.delete();
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        return file;
    }
}

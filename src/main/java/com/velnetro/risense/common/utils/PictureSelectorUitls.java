/*
 * Builds the path string of a risense folder under external storage; nothing is created on disk.
 */
package com.velnetro.risense.common.utils;

import android.os.Environment;

import java.io.File;

public class PictureSelectorUitls {


    /**
     * 获取外部存储中的 risense 目录路径
     */
    public static String getPath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "risense";
        return path;
    }
}

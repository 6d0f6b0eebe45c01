package com.velnetro.frame.util;

import android.graphics.Bitmap;

import java.io.File;

import app.frame.util.BitmapUtils;

public class ImageUtil {
    /** Writes the bitmap to the file; false on file errors. */
    public static boolean bitmap2file(File file, Bitmap bitmap) {
        return BitmapUtils.saveBitmap(file, bitmap);
    }
}

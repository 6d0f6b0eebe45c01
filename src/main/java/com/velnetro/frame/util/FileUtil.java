package com.velnetro.frame.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import app.frame.util.UriPathUtils;

public class FileUtil {
    /** The file path behind a content or file Uri. */
    public static String getPath(Context context, Uri uri) {
        return UriPathUtils.getPath(context, uri);
    }

    /** The size of a file in bytes; 0 when it does not exist. */
    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }
}

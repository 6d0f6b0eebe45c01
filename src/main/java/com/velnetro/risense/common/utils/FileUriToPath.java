package com.velnetro.risense.common.utils;

import android.content.Context;
import android.net.Uri;

import app.frame.util.UriPathUtils;

/**
 * The file path behind a picture's Uri (from the gallery or the camera).
 */
public class FileUriToPath {
    public static String getImageAbsolutePath(Context context, Uri uri) {
        return UriPathUtils.getPath(context, uri);
    }

    public static String getImageAbsolutePathnew(Context context, Uri uri) {
        return UriPathUtils.getPath(context, uri);
    }
}

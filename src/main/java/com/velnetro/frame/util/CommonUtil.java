package com.velnetro.frame.util;

import app.frame.util.CommonUtils;

/**
 * Empty checks; the same rules as CommonUtils.isEmpty.
 */
public class CommonUtil {
    public static boolean isNull(Object object) {
        return CommonUtils.isEmpty(object);
    }

    public static boolean isNotNull(Object object) {
        return CommonUtils.isNotEmpty(object);
    }
}

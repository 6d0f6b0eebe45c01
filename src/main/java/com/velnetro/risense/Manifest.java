/*
 * Constant permission name strings, nested under permission, for code that must refer to them.
 */
package com.velnetro.risense;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "cn.rongcloud.im.permission.C2D_MESSAGE";
        public static final java.lang.String MIPUSH_RECEIVE = "cn.rongcloud.im.permission.MIPUSH_RECEIVE";
    }
}

/*
 * Identifies the client that logs in: odd codes 1 and 3 for the Android and iOS user apps, even
 * codes 2 and 4 for the store apps.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 登录方式
 * 1 安卓用户端
 * 2 安卓门店端
 * 3 苹果用户端
 * 4 苹果门店端
 */
public enum LoginType implements ValEnum {
    /**
     * 安卓用户端
     */
    ANDROID_USER(1),

    /**
     * 安卓门店
     */
    ANDROID_STORE(2),

    /**
     * 苹果用户
     */
    IOS_USER(3),

    /**
     * 苹果门店
     */
    IOS_STORE(4),


    ;

    public int val;

    LoginType(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

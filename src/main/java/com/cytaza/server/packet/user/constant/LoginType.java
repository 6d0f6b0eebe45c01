/*
 * Client platform codes. UNKNOWN is declared first but carries 99, while the Android and iOS user
 * and store clients use 1 to 4.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

/**
 * 平台
 */
public enum LoginType implements ValEnum {
    UNKNOWN(99),
    /**
     * android用户端
     */
    ANDROID_USER(1),
    /**
     * android商家端
     */
    ANDROID_STORE(2),
    /**
     * ios用户端
     */
    IOS_USER(3),
    /**
     * ios商家端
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

package com.velnetro.risense.packet.user.constant;

/**
 * 第三方联合登录的枚举定义
 */
public enum ThirdParty {

    /**
     * 微信登录
     */
    WX,

    /**
     * QQ登录
     */
    QQ,

    /**
     * 微博登录
     */
    WB
}

package com.cytaza.server.packet.user.constant;

/**
 * There is no explicit value: only name() and ordinal() identify a constant, and inserting one
 * shifts the ordinals after it.
 */
public enum AppFileType {
    /**
     * 用户头像
     */
    USER_AVATAR,
    /**
     * 聊天视频
     */
    CHAT_VIDEO,
    /**
     * 视频缩略图
     */
    VIDEO_THUMB,
    /**
     * 聊天背景
     */
    CHAT_BACKGROUND,
    /**
     * 群头像
     */
    GROUP_LOGO,

    /**
     * 朋友圈图片
     */
    MOMENTS_PIC,

    /**
     * APP包
     */
    APK,
    /**
     * 广告
     */
    AD,
    /**
     * 产品
     */
    PRODUCT,
    /**
     * 车辆信息
     */
    CAR_INFO,
}

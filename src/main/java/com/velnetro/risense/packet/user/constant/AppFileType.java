/*
 * Names the kinds of uploaded file; unlike the sibling enums it stores no number.
 */
package com.velnetro.risense.packet.user.constant;

public enum AppFileType {

    USER_AVATAR,
    CHAT_VIDEO,

    /**
     * 上传视频的话的封面
     */
    VIDEO_THUMB,

    CHAT_BACKGROUND,
    GROUP_LOGO,

    MOMENTS_PIC,

    APK,

    /**
     * 广告
     */
    AD,

    /**
     * 商品
     */
    PRODUCT


}

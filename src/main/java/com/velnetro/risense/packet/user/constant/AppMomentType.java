/*
 * Numbers the moment kinds from 1 to 4, from picture-and-text posts up to forwards, exposed
 * through the public field and val().
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

public enum AppMomentType implements ValEnum {

    /**
     * 图文动态
     */
    PIC_AND_TEXT(1),

    /**
     * 文章
     */
    STORE_ARTICLE(2),

    /**
     * 短视频
     */
    SHORT_VIDEO(3),

    /**
     * 转发
     */
    FORWARD(4),



    ;

    public int val;

    private AppMomentType(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }

}

/*
 * Moment content kinds coded 1 to 4: picture-and-text, article, short video and forward. val()
 * returns the code for ValEnum.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

/**
 * 朋友圈
 *
 */
public enum AppMomentType implements ValEnum {
    /**
     * 图文
     */
    PIC_AND_TEXT(1),
    /**
     * 文章
     */
    STORE_ARTICLE(2),
    /**
     * 视频
     */
    SHORT_VIDEO(3),
    /**
     * 转发
     */
    FORWARD(4),
    ;
    public int val;

    AppMomentType(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

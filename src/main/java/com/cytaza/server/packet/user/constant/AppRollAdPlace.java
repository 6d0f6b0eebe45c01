/*
 * Carousel ad positions, with 1 for the home page top and 2 for the store page top. val() returns
 * the code for ValEnum.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum AppRollAdPlace implements ValEnum {
    /**
     * 首页顶部轮播图
     */
    INDEX_TOP_ROLL(1),
    /**
     * 商号顶部轮播图
     */
    STORE_TOP_ROLL(2);
    public int val;


    AppRollAdPlace(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

/*
 * Tells what tapping a home-page carousel image does, coded 1 to 3: open a product, a URL or a
 * store.
 */
package com.cytaza.server.packet.user.constant.v2;

import org.huiche.core.enums.ValEnum;

/**
 * @Description app首页轮播图点击事件
 */
public enum IndexAdType implements ValEnum {
    /**
     * 跳转商品页面
     */
    TO_PRODUCT(1),
    TO_URL(2),
    TO_STORE(3);
    public int val;

    IndexAdType(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return this.val;
    }
}

/*
 * Targets a carousel ad jumps to, coded 1 to 3: a product, a store or the in-app browser. val()
 * returns the code.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum AppRollAdType implements ValEnum {
    /**
     * 跳转到商品
     */
    GOODS(1),
    /**
     * 跳转到门店
     */
    STORE(2),
    /**
     * 跳转到内置浏览器
     */
    URL(3),
    ;
    public int val;

    AppRollAdType(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

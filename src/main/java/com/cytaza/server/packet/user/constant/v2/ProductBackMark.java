/*
 * Marks what a returned item comes from, with 1 for a product and 2 for a user's car wash, and
 * exposes the code through val().
 */
package com.cytaza.server.packet.user.constant.v2;

import org.huiche.core.enums.ValEnum;

/**
 * @Description 商品返回等级差
 */
public enum ProductBackMark implements ValEnum {
    /**
     * 商品
     */
    PRODUCT(1),
    /**
     * 用户洗车
     */
    USER_WASH(2),
    ;
    public int val;

    ProductBackMark(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return this.val;
    }
}

/*
 * Store goods listing filters coded 1 to 4: everything, recommended, products or virtual products.
 * val() returns the code for ValEnum.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

/**
 * 拉取商号商品类型
 */
public enum StoreGoodsIndexType implements ValEnum {
    /**
     * 所有
     */
    GET_ALL(1),
    /**
     * 推荐产品
     */
    RECOMMEND(2),
    /**
     * 商品
     */
    GET_PRODUCT(3),
    /**
     * 虚拟产品
     */
    GET_VIRTUAL(4),
    ;
    public int val;

    StoreGoodsIndexType(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

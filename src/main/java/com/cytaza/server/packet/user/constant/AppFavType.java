/*
 * Favourite kinds coded 1 to 3, for articles, stores and products; val() returns the code for
 * ValEnum.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

/**
 * 收藏类型
 */
public enum AppFavType implements ValEnum {
    // 文章
    STORE_ARTICLE(1),
    // 门店
    FAV_STORE(2),
    // 商品
    FAV_PRODUCT(3),
    ;

    public int val;

    AppFavType(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

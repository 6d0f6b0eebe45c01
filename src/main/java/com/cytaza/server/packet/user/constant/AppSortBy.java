/*
 * Listing sort orders, each pairing a code with a text label in desc. NONE uses -1, and the
 * ascending and descending sales and price orders use 1 to 4.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum AppSortBy implements ValEnum {
    /**
     * 默认
     */
    NONE(-1, "男"),
    /**
     * 销量正序
     */
    SALES_ASC(1, "销量正序"),
    /**
     * 销量倒序
     */
    SALES_DESC(2, "销量倒序"),
    /**
     * 价格正序
     */
    PRICE_ASC(3, "价格正序"),
    /**
     * 价格倒序
     */
    PRICE_DESC(4, "价格倒序"),
    ;
    public int val;
    public String desc;

    AppSortBy(int val, String desc) {
        this.val = val;
        this.desc = desc;
    }

    @Override
    public int val() {
        return val;
    }
}

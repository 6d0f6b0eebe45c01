/*
 * Lists the discount rules for fuel paid by card, as codes 1 to 4: a fixed amount off above a
 * threshold or a percentage off, each limited to one fuel type or covering all types.
 */
package com.cytaza.server.packet.user.constant.v2;

import org.huiche.core.enums.ValEnum;

/**
 * @Description 卡加油优惠类型
 */
public enum CardFuelOffType implements ValEnum {
    /**
     * 单类型满减
     */
    ONE_TYPE_FULL_OFF(1),
    /**
     * 全类型满减
     */
    ALL_TYPE_FULL_OFF(2),
    /**
     * 单类型百分比优惠
     */
    ONE_TYPE_PER_OFF(3),
    /**
     * 全类型百分比优惠
     */
    ALL_TYPE_PER_OFF(4),

    ;
    public int val;

    CardFuelOffType(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return this.val;
    }
}

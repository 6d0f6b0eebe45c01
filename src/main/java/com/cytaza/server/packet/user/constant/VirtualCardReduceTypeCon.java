/*
 * Virtual card discount categories, with 0 for none, 1 for car washing and 2 for fuel. Each has a
 * label in desc.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum VirtualCardReduceTypeCon implements ValEnum {
    /**
     * 无特殊
     */
    NONE(0, "无特殊类别"),
    /**
     * 洗车
     */
    CAR_WASHER(1, "洗车用"),
    /**
     * 加油
     */
    FUEL(2, "减免加油"),
    ;
    public int val;
    public String desc;

    VirtualCardReduceTypeCon(int val, String desc) {
        this.val = val;
        this.desc = desc;
    }

    @Override
    public int val() {
        return val;
    }

}

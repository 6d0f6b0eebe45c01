/*
 * Card gift kinds, with 1 for giving a card and 2 for giving uses. Each has a label in desc.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum CardGiftType implements ValEnum {
    /**
     * 赠送卡
     */
    GIFT_CARD(1, "赠送卡"),
    /**
     * 赠送次数
     */
    GIFT_TIMES(2, "赠送次数"),
    ;
    public int val;
    public String desc;

    CardGiftType(int val, String desc) {
        this.val = val;
        this.desc = desc;
    }

    @Override
    public int val() {
        return val;
    }
}

/*
 * Car washer states. Declaration order is READY, NOT_READY, WASHING, but the codes are 0, 2 and 1,
 * so ordinal and val differ for the last two.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum CarWasherState implements ValEnum {
    /**
     * 准备中
     */
    READY(0),
    /**
     * 未准备好
     */
    NOT_READY(2),

    /**
     * 洗车中
     */
    WASHING(1);
    public int val;

    CarWasherState(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

/*
 * Card gift statuses coded 1 to 4: waiting, accepted, refused and withdrawn before acceptance.
 * val() returns the code.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum CardGiftStatus implements ValEnum {
    /**
     * 用户赠出待接收
     */
    WAIT_RECEPTION(1, "用户赠出待接收"),
    /**
     * 已接受
     */
    HAS_RECEPTION(2, "已接受"),
    /**
     * 被拒绝
     */
    REFUSED(3, "被拒绝"),
    /**
     * 接收前被撤回
     */
    CANCELED(4, "接收前被撤回"),
    ;
    public int val;
    /**
     * This public field holds the label and is separate from the inherited name() method, which
     * still returns the constant's identifier such as WAIT_RECEPTION.
     */
    public String name;

    CardGiftStatus(int val, String name) {
        this.val = val;
        this.name = name;
    }

    @Override
    public int val() {
        return val;
    }
}

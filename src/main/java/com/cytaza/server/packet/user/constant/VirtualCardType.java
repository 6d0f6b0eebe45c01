/*
 * Virtual card service kinds: 1 is a use-count card, and 2 is a single-use card that the client
 * shows as a service.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

/***  虚拟卡的服务类型
 *
 */
public enum VirtualCardType implements ValEnum {

    TIMES_CARD(1, "次卡"),
    //服务 就是一次的次卡  前端表现为服务
    SERVICE_CARD(2, "服务 就是一次的次卡 前端表现为服务"),

    ;
    public Integer val;

    public String desc;

    VirtualCardType(Integer val, String desc) {
        this.val = val;
        this.desc = desc;
    }

    /**
     * Unboxes the Integer val into an int. Each constant passes a non-null value, so the unboxing
     * always has a number to read.
     */
    @Override
    public int val() {
        return val;
    }
}

/*
 * Sex options coded 1 to 4, each with a text label in desc. val() returns the code for ValEnum.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum AppSex implements ValEnum {
    /**
     * 男
     */
    MALE(1, "男"),
    /**
     * 女
     */
    FEMALE(2, "女"),
    /**
     * 其他
     */
    OTHER(3, "其他"),
    /**
     * 保密
     */
    SECRET(4, "保密"),

    ;
    public int val;
    public String desc;

    AppSex(int val, String desc) {
        this.val = val;
        this.desc = desc;
    }

    @Override
    public int val() {
        return val;
    }
}

/*
 * App release channels coded 0 to 3, from DEBUG to RELEASE; val() returns the code for ValEnum.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

/**
 * 渠道
 */
public enum AppChannel implements ValEnum {
    DEBUG(0),
    ALPHA(1),
    BETA(2),
    RELEASE(3),

    ;
    public int val;

    AppChannel(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

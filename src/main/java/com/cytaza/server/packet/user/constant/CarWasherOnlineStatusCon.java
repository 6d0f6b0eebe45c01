/*
 * Car washer connection status, with 1 for online and 2 for offline; val() returns the code for
 * ValEnum.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum CarWasherOnlineStatusCon implements ValEnum {
    /**
     * 在线
     */
    ONLINE(1),
    /**
     * 离线
     */
    OFFLINE(2),
    ;

    public int val;

    CarWasherOnlineStatusCon(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

/*
 * Gives a car washer's online state as an integer code returned by val(), with 1 for online and 2
 * for offline.
 */
package com.cytaza.server.packet.user.constant.v2;

import org.huiche.core.enums.ValEnum;

/**
 * @Description 洗车机在线状态
 */
public enum CarWasherOnlineStatus implements ValEnum {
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

    CarWasherOnlineStatus(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return this.val;
    }
}

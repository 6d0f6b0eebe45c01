/*
 * Codes a car-wash machine's connection state as 1 online or 2 offline; no constant uses 0.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 1 在线
 * 2 离线
 */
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

/*
 * Codes machine types in hundreds, 100 for self-service and 200 for fully automatic, rather than 1
 * and 2.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 洗车机的类型 :  100=自助洗车机   200=全自动洗车机
 */
public enum CarWasherType implements ValEnum {
    SELF_HELP_1(100),

    FULL_AUTO_1(200),
    ;

    public int val;
    CarWasherType(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

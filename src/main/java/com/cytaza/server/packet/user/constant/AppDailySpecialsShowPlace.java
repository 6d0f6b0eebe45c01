/*
 * Display positions LEFT, UP and DOWN, coded 1 to 3; val() returns the code for ValEnum.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

/**
 * 哪里要
 *
 */
public enum AppDailySpecialsShowPlace implements ValEnum {
    LEFT(1),
    UP(2),
    DOWN(3),
    ;
    public int val;

    AppDailySpecialsShowPlace(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

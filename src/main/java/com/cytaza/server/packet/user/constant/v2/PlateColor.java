/*
 * Codes a licence plate's colour as an integer returned by val(): 1 for blue, 2 for green, 3 for
 * yellow and 4 for black.
 */
package com.cytaza.server.packet.user.constant.v2;

import org.huiche.core.enums.ValEnum;

public enum PlateColor implements ValEnum {
    /**
     * 蓝色
     */
    BLUE(1),

    /**
     * 绿色
     */
    GREEN(2),

    /**
     * 黄色
     */
    YELLOW(3),

    /**
     * 黑色
     */
    BLACK(4);
    public int val;

    PlateColor(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return this.val;
    }
}

/*
 * Gives the kinds of user report, each with a fixed integer code returned by val(): 0 for none and
 * 1 for car washer state.
 */
package com.cytaza.server.packet.user.constant.v2;

import org.huiche.core.enums.ValEnum;

/**
 * @Description 举报类型
 */
public enum AppUserReportType implements ValEnum {
    /**
     * 无
     */
    NONE(0),
    /**
     * 洗车机状态
     */
    CAR_WASHER_INFO(1);
    public int val;

    AppUserReportType(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return this.val;
    }
}

/*
 * Tracks the return state of a single order line; the codes run 0, 1, 3, 5, so 2 and 4 match no
 * constant.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 订单详情单的状态
 */
public enum  AppOrderProductStatus implements ValEnum {

    /**
     * 正常
     */
    NORMAL(0),

    /**
     * 申请退货中
     */
    APPLY_BACK(1),

    /**
     * 已经退货(取消订单)
     */
    BACK_FINISH(3),

    /**
     * 拒绝退货
     */
    BACK_FAIL(5),

    ;

    public int val;

    AppOrderProductStatus(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

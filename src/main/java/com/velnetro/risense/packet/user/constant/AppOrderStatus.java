/*
 * Encodes order progress as rising codes, 0 unpaid through 4 rated, while cancellations take
 * negative codes: -1 for payment timeout, -2 by the store, -3 by the user, so a negative val marks
 * a cancelled order.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 0 未付款
 * 1 付款成功
 */
public enum AppOrderStatus implements ValEnum {

    /**
     * 未付款
     */
    NO_PAY(0),

    /**
     * 付款成功
     */
    PAYED(1),

    /**
     * 已发货
     */
    SHIPPED(2),

    /**
     * 订单完成
     */
    FINISHED(3),

    /**
     * 订单已评价
     */
    RATED(4),

    /**
     * 未付款支付超时
     */
    CANCEL_TIMEOUT(-1),

    /**
     * 门店取消
     */
    CANCEL_STORE(-2),

    /**
     * 用户取消
     */
    CANCEL_USER(-3),

    ;

    public int val;

    AppOrderStatus(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

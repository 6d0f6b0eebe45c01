/*
 * Distinguishes paying for a car wash with app cash, code 1, from paying with store points, code
 * 2.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 洗车支付的方式 1 app 现金支付  2 门店积分支付
 */
public enum CarWashPaymentMethod implements ValEnum {

    APP_CASH_PAY(1),

    STORE_POINT(2),

    ;

    public int val;

    CarWashPaymentMethod(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

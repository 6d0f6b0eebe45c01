package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 1    用户申请
 2    商家同意
 3    商家拒绝
 4    用户寄出
 5    商家收货同意
 6    商家收货拒绝
 7    退款中
 8    退款成功
 9    退款失败
 10    用户取消
 * @ClassName: BackStatus 
 */
public enum  BackStatus implements ValEnum {

    /**
     * Codes 1 to 10 match the numbered list above. BACK_TO_BALANCE_SUCCESS, 11, comes after
     * USER_CANCEL.
     */
    USER_APPLY(1),
    STAFF_AGREE(2),
    STAFF_REFUSE(3),
    USER_SHIPPED(4),
    STAFF_RECEIVE_AGREE(5),
    STAFF_RECEIVE_REFUSE(6),
    BANK_PENDING(7),
    BANK_SUCCESS(8),
    BANK_FAIL(9),
    USER_CANCEL(10),

    /**
     * 回到余额成功
     */
    BACK_TO_BALANCE_SUCCESS(11),


    ;

    public int val;

    BackStatus(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}

/*
 * Enumerates the steps of a return and refund flow as ValEnum values. Each carries a fixed integer
 * code from 1 to 11 that val() exposes. Because the codes are explicit, reordering the constants
 * does not change them.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum BackStatus implements ValEnum {
    /**
     * 提交申请
     */
    USER_APPLY(1),
    /**
     * 客服同意
     */
    STAFF_AGREE(2),
    /**
     * 客服拒绝
     */
    STAFF_REFUSE(3),
    /**
     * 用户已发货
     */
    USER_SHIPPED(4),
    /**
     * 客服收到
     */
    STAFF_RECEIVE_AGREE(5),
    /**
     * 客服未收到
     */
    STAFF_RECEIVE_REFUSE(6),
    /**
     * 退款处理中
     */
    BANK_PENDING(7),
    /**
     * 报销成功
     */
    BANK_SUCCESS(8),
    /**
     * 报销失败
     */
    BANK_FAIL(9),
    /**
     * 用户取消拒单
     */
    USER_CANCEL(10),
    /**
     * 归还额度成功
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

/*
 * Lists the states of a car-wash order, each holding an integer code and a Chinese description,
 * and exposes the code through ValEnum's val(). The codes do not follow declaration order:
 * negative codes end a paid order by cancellation or timeout, 0 means unpaid, 2 to 9 track a paid
 * order's stages, and 99 is a cancellation by the store.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

/**
 * @Description 洗车订单状态
 */
public enum WasherOrderStatus implements ValEnum {
    /**
     * 已付款 往复式锁定中
     */
    PAYED_FA_LOCK_SUCCESS(6,"已付款 往复式锁定中"),
    /**
     * 已付款 隧道式锁定中 等待车辆进入
     */
    PAYED_TT1_WAIT_IN(7,"已付款 隧道式锁定中 等待车辆进入"),
    /**
     * 商家取消
     */
    STORE_STOP_WASH(99,"商家主动取消"),
    /**
     * 未支付
     */
    NO_PAY(0,"未支付"),
    /**
     * 已付款未开始
     */
    PAYED_NOT_START(2,"已付款未开始"),
    /**
     * 已付款洗车中
     */
    PAYED_WASHING(3,"已付款洗车中"),
    /**
     * 已付款洗车完成
     */
    PAYED_FINISH(4,"已付款洗车完成"),
    /**
     * 用户主动终止洗车
     */
    USER_STOP_WASH(5,"用户主动终止洗车"),
    /**
     * 已付款用户主动取消
     */
    PAYED_USER_CANCEL(-1,"已付款用户主动取消"),
    /**
     * 已付款启动超时
     */
    PAYED_START_TIMEOUT(-3,"已付款启动超时"),
    /**
     * 已付款车辆未进入洗车机超时
     */
    PAYED_CAR_INTO_TIMEOUT(-2,"已付款车辆未进入洗车机超时"),
    /**
     * 已付款 水机1锁定中
     */
    PAYED_WP1_LOCKED(8,"已付款 水机1锁定中"),
    /**
     * 已付款 水机1制水中
     */
    PAYED_WP1_WORKING(9,"已付款 水机1制水中");

    /**
     * Codes are unique across constants, and no constant uses 1, so a lookup by code must treat 1
     * and any other unlisted value as unknown.
     */
    public Integer val;
    public String desc;

    WasherOrderStatus(Integer val, String desc) {
        this.val = val;
        this.desc = desc;
    }

    @Override
    public int val() {
        // Unboxes the Integer field, which each constant sets from a literal in its constructor.
        return val;
    }
}

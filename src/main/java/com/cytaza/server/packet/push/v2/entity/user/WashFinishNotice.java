/*
 * v2 push entity carrying a wash order ID and an iotId on top of BasePush, with setters that
 * return this for chaining.
 */
package com.cytaza.server.packet.push.v2.entity.user;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/**
 * 洗车订单已完成通知
 */
public class WashFinishNotice extends BasePush<WashFinishNotice> {
    /** 洗车订单 ID (物理标识) */
    private Long orderId;

    /** 洗车机 ID (物理标识) */
    private Long iotId;


    public Long getIotId() {
        return iotId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public WashFinishNotice setIotId(Long iotId) {
        this.iotId = iotId;
        return this;
    }

    public WashFinishNotice setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public String toString() {
        // Prints orderId before iotId, which follows the field declaration order rather than the
        // getter order.
        return "WashFinishNotice(orderId=" + this.getOrderId() + ", iotId=" + this.getIotId() + ")";
    }
}

/*
 * v2 push entity that adds just an order ID to BasePush's notice ID, push time and type.
 */
package com.cytaza.server.packet.push.v2.entity.common;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/** 一个简单的, 只需要传递订单 ID 的推送通知 */
public class OrderNotice extends BasePush<OrderNotice> {

    /** 订单 ID (物理标识) */
    private Long orderId;


    public Long getOrderId() {
        return orderId;
    }

    public OrderNotice setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public String toString() {
        // Prints orderId only; the inherited BasePush fields are left out.
        return "OrderNotice(orderId=" + this.getOrderId() + ")";
    }
}

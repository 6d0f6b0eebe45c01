/*
 * v2 push entity adding an order's ID and a separate display number string to BasePush; setters
 * return this for chaining.
 */
package com.cytaza.server.packet.push.v2.entity.common;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/** 一个简单的, 只需要传递订单 ID 及 订单号 的推送通知 */
public class OrderNumNotice extends BasePush<OrderNumNotice> {

    /** 订单 ID (物理标识) */
    private Long orderId;

    /** 订单号 */
    private String orderShowNum;


    public Long getOrderId() {
        return orderId;
    }

    public String getOrderShowNum() {
        return orderShowNum;
    }

    public OrderNumNotice setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Kept as a String apart from orderId, so the two are set independently and either may be
     * null.
     */
    public OrderNumNotice setOrderShowNum(String orderShowNum) {
        this.orderShowNum = orderShowNum;
        return this;
    }

    @Override
    public String toString() {
        return "OrderNumNotice(orderId=" + this.getOrderId() + ", orderShowNum=" + this.getOrderShowNum() + ")";
    }
}

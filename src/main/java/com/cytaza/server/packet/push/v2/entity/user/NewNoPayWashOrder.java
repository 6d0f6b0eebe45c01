/*
 * v2 push entity for a wash order that carries the order ID and its display number on top of
 * BasePush, with setters that return this for chaining.
 */
package com.cytaza.server.packet.push.v2.entity.user;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/**
 * 新的未支付洗车订单通知
 */
public class NewNoPayWashOrder extends BasePush<NewNoPayWashOrder> {

    /** 洗车订单ID (物理标识) */
    private Long orderId;

    /** 洗车单号 */
    private String orderShowNum;

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderShowNum() {
        return orderShowNum;
    }

    public NewNoPayWashOrder setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public NewNoPayWashOrder setOrderShowNum(String orderShowNum) {
        this.orderShowNum = orderShowNum;
        return this;
    }

    @Override
    public String toString() {
        // Prints orderId and orderShowNum, each as null when unset; noticeId, pushTime and type
        // are not included.
        return "NewNoPayWashOrder(orderId=" + this.getOrderId() + ", orderShowNum=" + this.getOrderShowNum() + ")";
    }
}

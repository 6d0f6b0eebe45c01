/*
 * Request packet carrying only an order ID for order polling; the setter returns this for
 * chaining, and toString prints the ID or null.
 */
package com.cytaza.server.packet.user.request.carWasher;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 获取订单轮询信息
 */
public class PollingOrderRequest extends Request {

    /**
     * 订单ID
     */
    private Long orderId;

    public Long getOrderId() {
        return orderId;
    }

    public PollingOrderRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public String toString() {
        return "PollingOrderRequest(orderId=" + getOrderId() + ")";
    }

}

/*
 * Wraps a single order id, null until the chained setter stores one. OrderPayRequest extends it.
 */
package com.cytaza.server.packet.user.request.v2.order;

import com.cytaza.server.packet.user.request.common.Request;

public class OrderIdRequest extends Request {

    /**
     * 订单id
     */
    private Long orderId;

    @Override
    public String toString() {
        return "OrderIdRequest(orderId=" + getOrderId() + ")";
    }

    public Long getOrderId() {
        return orderId;
    }

    public OrderIdRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }
}

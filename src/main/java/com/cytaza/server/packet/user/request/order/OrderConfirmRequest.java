/*
 * Holds one orderId with a setter that returns this for chaining; toString prints orderId=null
 * until the id is set.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.request.common.Request;

public class OrderConfirmRequest extends Request{

    private Long orderId;

    public Long getOrderId() {
        return
            this.orderId;
    }

    public OrderConfirmRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public String toString() {
        return "OrderConfirmRequest(orderId=" + this.getOrderId() + ")";
    }
}

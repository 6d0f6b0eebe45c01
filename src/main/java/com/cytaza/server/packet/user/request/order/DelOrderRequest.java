/*
 * Holds one orderId, set by a setter that returns this; toString prints the id, or null before it
 * is set.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.request.common.Request;

public class DelOrderRequest extends Request{

    private Long orderId;

    public Long getOrderId() {
        return
            this.orderId;
    }

    public DelOrderRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public String toString() {
        return "DelOrderRequest(orderId=" + this.getOrderId() + ")";
    }
}

/*
 * Holds one orderId with a setter that returns this for chaining; toString prints orderId=null
 * until the id is set.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.request.common.Request;

public class CancelOrderRequest extends Request{

    private Long orderId;

    public Long getOrderId() {
        return
            this.orderId;
    }

    public CancelOrderRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public String toString() {
        return "CancelOrderRequest(orderId=" + this.getOrderId() + ")";
    }
}

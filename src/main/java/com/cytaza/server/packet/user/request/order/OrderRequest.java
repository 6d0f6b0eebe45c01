/*
 * Holds a boxed id, null until set, and a primitive orderId that reads 0 until set; setId returns
 * this for chaining, while setOrderId returns nothing.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.request.common.Request;

public class OrderRequest extends Request{

    private Long id;
    private long orderId;

    public Long getId() {
        return
            this.id;
    }

    public long getOrderId(){
        return orderId;
    }

    public OrderRequest setId(Long id) {
        this.id = id;
        return this;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String toString() {
        return "OrderRequest(id=" + this.getId() + ")";
    }
}

/*
 * Adds an orderStatus string to PageRequest, set through a setter that returns this; toString
 * prints PageMyOrderRequest(orderStatus=null) until a status is set.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class PageMyOrderRequest extends PageRequest{

    private String orderStatus;

    public String getOrderStatus() {
        return
            this.orderStatus;
    }

    public PageMyOrderRequest setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public String toString() {
        return "PageMyOrderRequest(orderStatus=" + this.getOrderStatus() + ")";
    }
}

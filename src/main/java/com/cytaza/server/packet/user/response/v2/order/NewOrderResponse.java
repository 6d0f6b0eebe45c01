/*
 * Returns the identifiers of a newly created order: the numeric orderId and the display string
 * orderShowNum. Each is set through a setter that returns this, so both can be set in one chain.
 */
package com.cytaza.server.packet.user.response.v2.order;

import com.cytaza.server.packet.user.response.common.Response;

import lombok.Getter;

@Getter
public class NewOrderResponse extends Response {
    private Long orderId;

    private String orderShowNum;

    public NewOrderResponse setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public NewOrderResponse setOrderShowNum(String orderShowNum) {
        this.orderShowNum = orderShowNum;
        return this;
    }

    public String toString() {
        return "NewOrderResponse(orderId=" + getOrderId() + ", orderShowNum=" + getOrderShowNum() + ")";
    }
}

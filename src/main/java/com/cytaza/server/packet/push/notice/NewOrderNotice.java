/*
 * Payload for a new-order push carrying just the order id, with a chaining setter and a toString
 * that prints that id.
 */
package com.cytaza.server.packet.push.notice;

import com.velnetro.risense.packet.push.BaseNotice;

public class NewOrderNotice extends BaseNotice<NewOrderNotice> {

    private Long orderId;  //订单id

    public Long getOrderId() {
        return this.orderId;
    }


    public NewOrderNotice setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public String toString() {
        return "NewOrderNotice(orderId=" + this.getOrderId() + ")";
    }
}

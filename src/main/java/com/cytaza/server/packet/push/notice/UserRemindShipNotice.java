/*
 * Push notice payload carrying a single order ID on top of BaseNotice; setOrderId returns this, so
 * it can follow construction in one expression.
 */
package com.cytaza.server.packet.push.notice;

import com.velnetro.risense.packet.push.BaseNotice;

/** 用户催促发货通知 */
public class UserRemindShipNotice extends BaseNotice<UserRemindShipNotice> {

    private Long orderId;

    public Long getOrderId() {
        return orderId;
    }

    public UserRemindShipNotice setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public String toString() {
        // Prints orderId only.
        return "UserRemindShipNotice(orderId=" + this.getOrderId() + ")";
    }
}

/*
 * Push notice payload carrying a single order ID on top of BaseNotice; setOrderId returns this for
 * chaining.
 */
package com.cytaza.server.packet.push.notice;

import com.velnetro.risense.packet.push.BaseNotice;

/**
 * 用户确认线下支付通知
 */
public class UserConfOfflineNotice extends BaseNotice<UserConfOfflineNotice> {

    private Long orderId;

    public Long getOrderId() {
        return orderId;
    }

    public UserConfOfflineNotice setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public String toString() {
        // Only orderId is printed, and it shows as null when unset.
        return "UserConfOfflineNotice(orderId=" + this.getOrderId() + ")";
    }
}

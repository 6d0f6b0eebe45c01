/*
 * Holds an orderId and a single couponId, both null until their setters run; each setter returns
 * this for chaining.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.request.common.Request;

public class NewOrderCouponPayRequest extends Request{

    private Long orderId;
    private Long couponId;

    public Long getCouponId() {
        return
            this.couponId;
    }

    public Long getOrderId() {
        return
            this.orderId;
    }

    public NewOrderCouponPayRequest setCouponId(Long couponId) {
        this.couponId = couponId;
        return this;
    }

    public NewOrderCouponPayRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public String toString() {
        // Order id 4 with coupon 8 prints NewOrderCouponPayRequest(orderId=4, couponId=8).
        return "NewOrderCouponPayRequest(orderId="+getOrderId()+", couponId=" + this.getCouponId() + ")";
    }
}

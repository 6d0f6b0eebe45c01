/*
 * Holds an orderId and a list of coupon ids, each set through a setter that returns this for
 * chaining.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.request.common.Request;

import java.util.ArrayList;
import java.util.List;

public class CheckVirtualCardPayRequest extends Request{

    private Long orderId;
    /**
     * Starts as an empty list, so toString shows couponIdList=[] when no coupons are given;
     * setCouponIdList replaces it with the caller's own list object.
     */
    private List<Long> couponIdList = new ArrayList<Long>(0);

    public List<Long> getCouponIdList() {
        return
            this.couponIdList;
    }

    public Long getOrderId() {
        return
            this.orderId;
    }

    public CheckVirtualCardPayRequest setCouponIdList(List<Long> couponIdList) {
        this.couponIdList = couponIdList;
        return this;
    }

    public CheckVirtualCardPayRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public String toString() {
        return "CheckVirtualCardPayRequest(orderId=" + this.getOrderId() + ", couponIdList=" + this.getCouponIdList() + ")";
    }
}

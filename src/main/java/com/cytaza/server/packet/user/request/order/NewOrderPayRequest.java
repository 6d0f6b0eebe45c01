/*
 * Holds an orderId, a payment method string and a list of coupon ids, each with a setter that
 * returns this. Only the coupon list has a default, so the id and the method print as null until
 * they are set.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.request.common.Request;

import java.util.ArrayList;
import java.util.List;

public class NewOrderPayRequest extends Request{

    private Long orderId;
    private String paymentMethod;
    /**
     * Empty by default rather than null, so getCouponIdList can be iterated without a null check
     * unless setCouponIdList(null) has been called.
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

    public String getPaymentMethod() {
        return
            this.paymentMethod;
    }

    public NewOrderPayRequest setCouponIdList(List<Long> couponIdList) {
        this.couponIdList = couponIdList;
        return this;
    }

    public NewOrderPayRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public NewOrderPayRequest setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public String toString() {
        return "NewOrderPayRequest(orderId=" + this.getOrderId() + ", paymentMethod=" + this.getPaymentMethod() + ", couponIdList=" + this.getCouponIdList() + ")";
    }
}

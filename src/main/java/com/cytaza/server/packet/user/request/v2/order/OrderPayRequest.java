/*
 * Adds a paymentMethod string to OrderIdRequest, so one object names both the order and how to pay
 * for it. Its toString prints paymentMethod but not the inherited orderId.
 */
package com.cytaza.server.packet.user.request.v2.order;

public class OrderPayRequest extends OrderIdRequest {

    /**
     * 支付方式
     */
    private String paymentMethod;

    @Override
    public String toString() {
        return "OrderPayRequest(paymentMethod=" + getPaymentMethod() + ")";
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public OrderPayRequest setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }
}

/*
 * Request packet for creating a car wash order from a washer ID, a program ID and a payment
 * method; the setters return this, so a request can be built in one chained expression.
 */
package com.cytaza.server.packet.user.request.carWasher;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 创建订单信息请求包
 */
public class NewCarWashCashOrderRequest extends Request {

    private Long carWasherId;

    private Long programId;
    /**
     * 支付方式
     */
    private String paymentMethod = "NO_PAY";

    public Long getCarWasherId() {
        return carWasherId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Long getProgramId() {
        return programId;
    }

    public NewCarWashCashOrderRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    /**
     * Overwrites the NO_PAY default with the given value unchanged; passing null leaves the field
     * null, and toString then prints null.
     */
    public NewCarWashCashOrderRequest setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public NewCarWashCashOrderRequest setProgramId(Long programId) {
        this.programId = programId;
        return this;
    }

    @Override
    public String toString() {
        return "NewCarWashCashOrderRequest(carWasherId=" + getCarWasherId() + ", programId=" + getProgramId() + ", paymentMethod=" + getPaymentMethod() + ")";
    }
}

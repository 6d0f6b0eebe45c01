/*
 * Request packet for polling a wash order, holding the car washer ID together with the order ID;
 * the setters return this, so both can be set in one chained call.
 */
package com.cytaza.server.packet.user.request.carWasher;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 获取订单轮询信息
 */
public class PollingWashOrderRequest extends Request {

    /**
     * 洗车机ID
     */
    private Long carWasherId;

    private Long orderId;

    public Long getCarWasherId() {
        return carWasherId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public PollingWashOrderRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public PollingWashOrderRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Prints the washer ID, then the order ID, with null for either one left unset.
     */
    @Override
    public String toString() {
        return "PollingWashOrderRequest(carWasherId=" + getCarWasherId() + ", orderId=" + getOrderId() + ")";
    }
}

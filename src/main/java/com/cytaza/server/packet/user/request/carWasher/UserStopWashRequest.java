/*
 * Request packet for stopping a wash, holding the car washer ID and the order ID; both start as
 * null, and the setters return this for chaining.
 */
package com.cytaza.server.packet.user.request.carWasher;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 停止洗车请求包
 */
public class UserStopWashRequest extends Request {
    private Long carWasherId;

    private Long orderId;

    public Long getCarWasherId() {
        return carWasherId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public UserStopWashRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public UserStopWashRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Lists the washer ID, then the order ID, with null for unset values.
     */
    @Override
    public String toString() {
        return "UserStopWashRequest(carWasherId=" + getCarWasherId() + ", orderId=" + getOrderId() + ")";
    }
}

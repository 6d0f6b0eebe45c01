/*
 * Request packet that pairs a car washer ID with a wash order ID to start a wash; the setters
 * return this, so both fields can be set in one chained expression.
 */
package com.cytaza.server.packet.user.request.carWasher;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 开始洗车请求包
 */
public class FullAutoStartWashRequest extends Request {
    private Long carWasherId;
    private Long washOrderId;

    public Long getCarWasherId() {
        return carWasherId;
    }

    public Long getWashOrderId() {
        return washOrderId;
    }

    public FullAutoStartWashRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public FullAutoStartWashRequest setWashOrderId(Long washOrderId) {
        this.washOrderId = washOrderId;
        return this;
    }

    /**
     * Lists the washer ID before the order ID; unset fields print as null.
     */
    @Override
    public String toString() {
        return "FullAutoStartWashRequest(carWasherId=" + getCarWasherId() + ", washOrderId=" + getWashOrderId() + ")";
    }
}

/*
 * Request packet for starting a self-help wash, naming a car washer and a program rather than an
 * order ID; the setters return this to allow chaining.
 */
package com.cytaza.server.packet.user.request.carWasher;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 开始洗车请求包
 */
public class SelfHelpStartWashRequest extends Request {
    private Long carWasherId;
    private Long programId;

    public Long getCarWasherId() {
        return carWasherId;
    }

    public Long getProgramId() {
        return programId;
    }

    public SelfHelpStartWashRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public SelfHelpStartWashRequest setProgramId(Long programId) {
        this.programId = programId;
        return this;
    }

    /**
     * Prints both IDs, showing null for any that was never set.
     */
    @Override
    public String toString() {
        return "SelfHelpStartWashRequest(carWasherId=" + getCarWasherId() + ", programId=" + getProgramId() + ")";
    }
}

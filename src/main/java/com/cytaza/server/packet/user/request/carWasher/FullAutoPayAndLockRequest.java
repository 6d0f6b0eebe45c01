/*
 * Request packet naming a car washer and a wash program for the pay-and-lock step; both IDs start
 * as null and are filled by setters that return this, so the calls can be chained.
 */
package com.cytaza.server.packet.user.request.carWasher;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 支付并且锁定洗车机请求包
 */
public class FullAutoPayAndLockRequest extends Request {
    private Long carWasherId;
    private Long programId;

    public Long getCarWasherId() {
        return carWasherId;
    }

    public Long getProgramId() {
        return programId;
    }

    public FullAutoPayAndLockRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public FullAutoPayAndLockRequest setProgramId(Long programId) {
        this.programId = programId;
        return this;
    }

    /**
     * Prints both IDs, showing null for any that was never set.
     */
    @Override
    public String toString() {
        return "FullAutoPayAndLockRequest(carWasherId=" + getCarWasherId() + ", programId=" + getProgramId() + ")";
    }
}

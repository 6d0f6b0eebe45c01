/*
 * Pairs a car info id with an auto-deduction setting on top of Request, using chainable setters.
 * toString prints both fields.
 */
package com.cytaza.server.packet.user.request.car;

import com.cytaza.server.packet.user.request.common.Request;

public class EnableAutoDeductionRequest extends Request {
    private Long carInfoId;
    /**
     * An Integer rather than a boolean, so nothing here limits it to two values, and an unset
     * request carries null.
     */
    private Integer enableAutoDeduction;

    public Long getCarInfoId() {
        return this.carInfoId;
    }

    public Integer getEnableAutoDeduction() {
        return this.enableAutoDeduction;
    }

    public EnableAutoDeductionRequest setCarInfoId(Long carInfoId) {
        this.carInfoId = carInfoId;
        return this;
    }

    public EnableAutoDeductionRequest setEnableAutoDeduction(Integer enableAutoDeduction) {
        this.enableAutoDeduction = enableAutoDeduction;
        return this;
    }

    @Override
    public String toString() {
        return "EnableAutoDeductionRequest(carInfoId=" + getCarInfoId() + ", enableAutoDeduction=" + getEnableAutoDeduction() + ")";
    }
}

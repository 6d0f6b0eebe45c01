/*
 * Extends the order calculation request with a needBaseInfo flag and the fuel amount the user
 * typed, so it also carries every OrderCalculateRequest field.
 */
package com.cytaza.server.packet.user.request.v2.order;

public class ConfirmOrderPageRequest extends OrderCalculateRequest {
    /**
     * Defaults to 0 when never set.
     */
    private Integer needBaseInfo = 0;

    /** 用户输入的加油金额 */
    private Long fuelUserInputPrice;

    public Long getFuelUserInputPrice() {
        return fuelUserInputPrice;
    }

    public Integer getNeedBaseInfo() {
        return needBaseInfo;
    }

    /**
     * Returns void, unlike setNeedBaseInfo, so it cannot sit in a setter chain.
     */
    public void setFuelUserInputPrice(Long fuelUserInputPrice) {
        this.fuelUserInputPrice = fuelUserInputPrice;
    }

    public ConfirmOrderPageRequest setNeedBaseInfo(Integer needBaseInfo) {
        this.needBaseInfo = needBaseInfo;
        return this;
    }

    @Override
    public String toString() {
        return "ConfirmOrderPageRequest(needBaseInfo=" + getNeedBaseInfo() + ")";
    }
}

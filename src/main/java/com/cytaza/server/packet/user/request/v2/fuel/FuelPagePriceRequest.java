/*
 * Carries what is needed to price an amount the user typed: the gun id, the store id and the
 * entered amount, all boxed Long values. Each is left null until its chained setter runs.
 */
package com.cytaza.server.packet.user.request.v2.fuel;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * <p>根据输入金额获取价格信息</p>
 */
public class FuelPagePriceRequest extends Request {
    /**
     * 油枪id
     */
    private Long gunId;
    /**
     * 用户输入的金额
     */
    private Long fuelInputPrice;
    /**
     * 门店id
     */
    private Long storeId;

    /**
     * Returned exactly as set; this class does no scaling, rounding or range check on the amount.
     */
    public Long getFuelInputPrice() {
        return fuelInputPrice;
    }

    public Long getGunId() {
        return gunId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public FuelPagePriceRequest setFuelInputPrice(Long fuelInputPrice) {
        this.fuelInputPrice = fuelInputPrice;
        return this;
    }

    public FuelPagePriceRequest setGunId(Long gunId) {
        this.gunId = gunId;
        return this;
    }

    public FuelPagePriceRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String toString() {
        return "FuelPagePriceRequest(gunId=" + getGunId() + ", fuelInputPrice=" + getFuelInputPrice() + ", storeId=" + getStoreId() + ")";
    }

}

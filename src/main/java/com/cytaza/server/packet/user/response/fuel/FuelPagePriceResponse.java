/*
 * Returns a fuel purchase quote: the discounted amount and the discount in cents, a display string
 * for litres and a numeric litre value. Most setters return this for chaining. setFuelLiterShow
 * returns void, so it must be called as its own statement.
 */
package com.cytaza.server.packet.user.response.fuel;

import com.cytaza.server.packet.user.response.common.Response;

public class FuelPagePriceResponse extends Response {

    /**
     * 打折后金额,单位分
     */
    private Long afterOffPrice;

    /**
     * 折扣金额,单位分
     */
    private Long offPrice;

    /**
     * 加油升数
     */
    private String fuelLiterShow;

    /**
     * This is the numeric counterpart of fuelLiterShow. The two are set independently, and nothing
     * in this class keeps them consistent.
     */
    private Double fuelLiters;

    public Long getAfterOffPrice() {
        return afterOffPrice;
    }

    public String getFuelLiterShow() {
        return fuelLiterShow;
    }

    public Double getFuelLiters() {
        return fuelLiters;
    }

    public Long getOffPrice() {
        return offPrice;
    }

    public FuelPagePriceResponse setAfterOffPrice(Long afterOffPrice) {
        this.afterOffPrice = afterOffPrice;
        return this;
    }

    /**
     * Returns void, unlike the other setters here, so it cannot appear inside a setter chain.
     */
    public void setFuelLiterShow(String fuelLiterShow) {
        this.fuelLiterShow = fuelLiterShow;
    }

    public FuelPagePriceResponse setFuelLiters(Double fuelLiters) {
        this.fuelLiters = fuelLiters;
        return this;
    }

    public FuelPagePriceResponse setOffPrice(Long offPrice) {
        this.offPrice = offPrice;
        return this;
    }

    @Override
    public String toString() {
        return "FuelPagePriceResponse(afterOffPrice=" + getAfterOffPrice() + ", offPrice=" + getOffPrice() + ", fuelLiters=" + getFuelLiterShow() + ")";
    }
}

/*
 * Price entry for one fuel type at a store: the price record id, the fuel type, the price per
 * litre and the points granted per litre. Setters return this for chaining, and toString lists all
 * four fields through their getters.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.FuelType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class FuelPriceDto implements Serializable {

    @ApiModelProperty("油价ID")
    private Long storeFuelPricesId;
    @ApiModelProperty("油品类型")
    private FuelType fuelType;
    @ApiModelProperty("每升单价")
    private Long priceLiters;
    /**
     * Points are counted per litre, not per order, so a total scales with volume: 3 points per
     * litre over 20 litres gives 60. That multiplication is not done in this class.
     */
    @ApiModelProperty("每升赠送的积分积分")
    private Long addPoint;

    public FuelPriceDto setStoreFuelPricesId(Long storeFuelPricesId) {
        this.storeFuelPricesId = storeFuelPricesId;
        return this;
    }

    public FuelPriceDto setFuelType(FuelType fuelType) {
        this.fuelType = fuelType;
        return this;
    }

    public FuelPriceDto setPriceLiters(Long priceLiters) {
        this.priceLiters = priceLiters;
        return this;
    }

    public FuelPriceDto setAddPoint(Long addPoint) {
        this.addPoint = addPoint;
        return this;
    }

    public FuelPriceDto() {
    }

    @Override
    public String toString() {
        return "FuelPriceDto(storeFuelPricesId=" + getStoreFuelPricesId() + ", fuelType=" + getFuelType() + ", priceLiters=" + getPriceLiters() + ", addPoint=" + getAddPoint() + ")";
    }

    public Long getStoreFuelPricesId() {
        return storeFuelPricesId;
    }

    public FuelType getFuelType() {
        return fuelType;
    }

    public Long getPriceLiters() {
        return priceLiters;
    }

    public Long getAddPoint() {
        return addPoint;
    }
}

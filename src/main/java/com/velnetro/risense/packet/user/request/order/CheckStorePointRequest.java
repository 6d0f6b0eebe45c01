/*
 * Request body describing items to check at one store: products with quantities, a car-wash
 * machine and program, and a fuel amount with its price entry. Every field has a chained setter
 * and a plain getter. None is validated or defaulted, so any part a caller leaves out simply stays
 * null.
 */
package com.velnetro.risense.packet.user.request.order;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

@ApiModel
public class CheckStorePointRequest extends Request {
    @ApiModelProperty("洗车机ID")
    private Long carWasherId;
    /**
     * Boxed Double, so null is possible and distinct from 0.0; fractional amounts such as 12.5 are
     * allowed.
     */
    @ApiModelProperty("多少升油")
    private Double fuelLiters;
    /**
     * Each entry maps a product ID to its count, e.g. {101=2, 205=1} means two of product 101 and
     * one of product 205; map keys are unique, so one product cannot appear twice.
     */
    @ApiModelProperty("商品ID和数量,Key为商品ID value为商品数量 非空")
    private Map<Long, Integer> productMap;
    @ApiModelProperty("洗车方案ID")
    private Long programId;
    @ApiModelProperty("油价信息ID")
    private Long storeFuelPricesId;
    @ApiModelProperty("商号ID")
    private Long storeId;

    public CheckStorePointRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public CheckStorePointRequest setFuelLiters(Double fuelLiters) {
        this.fuelLiters = fuelLiters;
        return this;
    }

    /**
     * Stores the caller's map reference, not a copy, so later edits to that map show through
     * getProductMap.
     */
    public CheckStorePointRequest setProductMap(Map<Long, Integer> productMap) {
        this.productMap = productMap;
        return this;
    }

    public CheckStorePointRequest setProgramId(Long programId) {
        this.programId = programId;
        return this;
    }

    public CheckStorePointRequest setStoreFuelPricesId(Long storeFuelPricesId) {
        this.storeFuelPricesId = storeFuelPricesId;
        return this;
    }

    public CheckStorePointRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getCarWasherId() {
        return carWasherId;
    }

    public Long getProgramId() {
        return programId;
    }

    public Long getStoreFuelPricesId() {
        return storeFuelPricesId;
    }

    public Double getFuelLiters() {
        return fuelLiters;
    }

    public Map<Long, Integer> getProductMap() {
        return productMap;
    }
}

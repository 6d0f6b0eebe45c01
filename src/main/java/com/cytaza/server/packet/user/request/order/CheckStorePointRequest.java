/*
 * Gathers six inputs: a storeId, three further Long ids, a fuel amount and a map, each null until
 * its setter runs. Every setter returns this, so a caller can fill only the fields it needs in one
 * chain. toString lists all six in declaration order.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.request.common.Request;

import java.util.Map;

public class CheckStorePointRequest extends Request{

    private Long storeId;
    private Long carWasherId;
    private Long programId;
    private Long storeFuelPricesId;
    /**
     * Boxed Double, so an unset amount prints as null rather than 0.0; a set value such as 12.5
     * prints as 12.5.
     */
    private Double fuelLiters;
    /**
     * The setter stores the caller's map object itself, so later changes to that map show up here
     * and in toString, which prints entries as {key=value}, e.g. {3=2}.
     */
    private Map<Long, Integer> productMap;

    public Long getCarWasherId() {
        return
            this.carWasherId;
    }

    public Double getFuelLiters() {
        return
            this.fuelLiters;
    }

    public Map<Long, Integer> getProductMap() {
        return
            this.productMap;
    }

    public Long getProgramId() {
        return
            this.programId;
    }

    public Long getStoreFuelPricesId() {
        return
            this.storeFuelPricesId;
    }

    public Long getStoreId() {
        return
            this.storeId;
    }

    public CheckStorePointRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public CheckStorePointRequest setFuelLiters(Double fuelLiters) {
        this.fuelLiters = fuelLiters;
        return this;
    }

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

    public String toString() {
        return "CheckStorePointRequest(storeId=" + this.getStoreId() + ", carWasherId=" + this.getCarWasherId() + ", programId=" + this.getProgramId() + ", storeFuelPricesId=" + this.getStoreFuelPricesId() + ", fuelLiters=" + this.getFuelLiters() + ", productMap=" + this.getProductMap() + ")";
    }
}

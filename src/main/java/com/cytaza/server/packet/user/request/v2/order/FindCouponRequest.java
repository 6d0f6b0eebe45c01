/*
 * Carries the store, items, service flags and amounts used to look up coupons, on top of the
 * paging data from PageRequest. It can be rebuilt from JSON with parseJsonString and written back
 * out with toJsonString. Both use a fresh Gson instance, so the JSON property names are the Java
 * field names. Most setters return this for chaining.
 */
package com.cytaza.server.packet.user.request.v2.order;

import com.cytaza.server.packet.user.request.common.PageRequest;
import com.google.gson.Gson;

import java.util.Map;

public class FindCouponRequest extends PageRequest {

    /**
     * 门店id
     */
    private Long storeId;

    /** 商品收费项 */
    private Map<Long, Integer> products;

    /** 是否虚拟商品 */
    private Integer isVirtual = 0;

    /** 是否加油 */
    private Integer hasFuel = 0;

    /** 支付金额 */
    private Long priceCash;


    /** 油枪id */
    private Long storeFuelGunId;

    /**
     * Like isVirtual, hasFuel and hasWater, this starts at 0, so an omitted flag reads as 0 rather
     * than null.
     */
    private Integer hasWash = 0;

    private Integer hasWater = 0;

    private Long carWasherId;

    private Long programId;

    /**
     * Labels isVirtual as virtual and leaves out hasWater, so this text is not the JSON form; use
     * toJsonString for that.
     */
    @Override
    public String toString() {
        return "FindCouponRequest(" +
                "storeId=" + getStoreId() +
                ", products=" + getProducts() +
                ", virtual=" + getIsVirtual() +
                ", hasFuel=" + getHasFuel() +
                ", priceCash=" + getPriceCash() +
                ", storeFuelGunId=" + getStoreFuelGunId() +
                ", hasWash=" + getHasWash() +
                ", carWasherId=" + getCarWasherId() +
                ", programId=" + getProgramId() +
                ")";
    }

    /**
     * Gson builds the object through the no-argument constructor, so the 0 defaults survive for
     * flags absent from the JSON. A null input yields null, and malformed JSON throws
     * JsonSyntaxException. For example, {"storeId":7,"products":{"12":3}} gives storeId 7 and a
     * map from 12L to 3.
     */
    public static FindCouponRequest parseJsonString(String jsonString) {
        Gson g = new Gson();
        FindCouponRequest dto = g.fromJson(jsonString, FindCouponRequest.class);
        return dto;
    }

    public Long getCarWasherId() {
        return carWasherId;
    }

    public Integer getHasFuel() {
        return hasFuel;
    }

    public Integer getHasWash() {
        return hasWash;
    }

    public Integer getHasWater() {
        return hasWater;
    }

    public Integer getIsVirtual() {
        return isVirtual;
    }

    public Long getPriceCash() {
        return priceCash;
    }

    public Map<Long, Integer> getProducts() {
        return products;
    }

    public Long getProgramId() {
        return programId;
    }

    public Long getStoreFuelGunId() {
        return storeFuelGunId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public FindCouponRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public FindCouponRequest setHasFuel(Integer hasFuel) {
        this.hasFuel = hasFuel;
        return this;
    }

    public FindCouponRequest setHasWash(Integer hasWash) {
        this.hasWash = hasWash;
        return this;
    }

    /**
     * Returns void, so setHasWater ends a chain rather than continuing it.
     */
    public void setHasWater(Integer hasWater) {
        this.hasWater = hasWater;
    }

    public FindCouponRequest setIsVirtual(Integer isVirtual) {
        this.isVirtual = isVirtual;
        return this;
    }

    public FindCouponRequest setPriceCash(Long priceCash) {
        this.priceCash = priceCash;
        return this;
    }

    /**
     * Stores the caller's map reference as given, so later changes to that map show up in this
     * request.
     */
    public FindCouponRequest setProducts(Map<Long, Integer> products) {
        this.products = products;
        return this;
    }

    public FindCouponRequest setProgramId(Long programId) {
        this.programId = programId;
        return this;
    }

    public FindCouponRequest setStoreFuelGunId(Long storeFuelGunId) {
        this.storeFuelGunId = storeFuelGunId;
        return this;
    }

    public FindCouponRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    /**
     * Gson also writes the fields inherited from PageRequest and, by default, skips null fields,
     * so unset ids such as carWasherId do not appear. Long map keys become JSON strings, with 12L
     * written as "12".
     */
    public String toJsonString() {
        Gson g = new Gson();
        String jsonString = g.toJson(this);
        return jsonString;
    }
}

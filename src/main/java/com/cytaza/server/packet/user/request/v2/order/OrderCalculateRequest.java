/*
 * Gathers the inputs for pricing an order: the store and address, the items map, the points to
 * use, the chosen coupon ids, and flags and ids for the fuel, wash, water and shower services.
 * Fields start at defaults that avoid null where a number or collection is expected, so
 * getProducts() and getCouponIdList() return empty collections while their setters are unused.
 * ConfirmOrderPageRequest and NewOrderRequest extend it with their own fields.
 */
package com.cytaza.server.packet.user.request.v2.order;

import com.cytaza.server.packet.user.request.common.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCalculateRequest extends Request {

    /**
     * 地址id
     */
    private Long addressId = -1L;

    /**
     * 门店id
     */
    private Long storeId;

    /** 商品收费项 */
    private Map<Long, Integer> products = new HashMap<>(0);

    /** 积分抵扣 */
    private Long usePoint = 0L;

    /** 优惠券 */
    private List<Long> couponIdList = new ArrayList<>(0);

    /** 是否虚拟商品 */
    private Integer virtual = 0;


    /** 需要加油吗 */
    private Integer hasFuel = 0;

    /** 支付金额 */
    private Long priceCash;


    /** 油枪id */
    private Long storeFuelGunId;

    /** 加油员 */
    private Long fuelStaffId;

    /**
     * Starts at 0, as do hasFuel, virtual, hasWater and hasShower. The code shows only the
     * default, not which other values callers pass.
     */
    private Integer hasWash = 0;

    private Long carWasherId;

    /**
     * Like carWasherId, storeFuelGunId, fuelStaffId, priceCash and srRoomNum, this stays null
     * until set, so readers must allow for null.
     */
    private Long programId;
    /**
     * 房间数
     */
    private Integer srRoomNum;
    /**
     * 是否用水
     */
    public Integer hasWater = 0;
    /** 配水口数量 */
    public Integer wpPortNum;
    /**
     * 是否淋浴
     */
    public Integer hasShower = 0;

    /**
     * Covers the fields up to programId. srRoomNum, hasWater, wpPortNum and hasShower are not
     * printed.
     */
    @Override
    public String toString() {
        return "OrderCalculateRequest(" +
                "addressId=" + getAddressId() +
                ", storeId=" + getStoreId() +
                ", products=" + getProducts() +
                ", usePoint=" + getUsePoint() +
                ", couponIdList=" + getCouponIdList() +
                ", virtual=" + getVirtual() +
                ", hasFuel=" + getHasFuel() +
                ", priceCash=" + getPriceCash() +
                ", storeFuelGunId=" + getStoreFuelGunId() +
                ", fuelStaffId=" + getFuelStaffId() +
                ", hasWash=" + getHasWash() +
                ", carWasherId=" + getCarWasherId() +
                ", programId=" + getProgramId() +
                ")";
    }

    /**
     * Returns -1 rather than null when setAddressId was never called.
     */
    public Long getAddressId() {
        return addressId;
    }

    public Long getCarWasherId() {
        return carWasherId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this request.
     * It starts as an empty ArrayList.
     */
    public List<Long> getCouponIdList() {
        return couponIdList;
    }

    public Long getFuelStaffId() {
        return fuelStaffId;
    }

    public Integer getHasFuel() {
        return hasFuel;
    }

    public Integer getHasShower() {
        return hasShower;
    }

    public Integer getHasWash() {
        return hasWash;
    }

    public Integer getHasWater() {
        return hasWater;
    }

    public Long getPriceCash() {
        return priceCash;
    }

    /**
     * Returns the stored map itself, so callers that add entries change this request's items
     * directly. It starts as an empty HashMap.
     */
    public Map<Long, Integer> getProducts() {
        return products;
    }

    public Long getProgramId() {
        return programId;
    }

    public Integer getSrRoomNum() {
        return srRoomNum;
    }

    public Long getStoreFuelGunId() {
        return storeFuelGunId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getUsePoint() {
        return usePoint;
    }

    public Integer getVirtual() {
        return virtual;
    }

    public Integer getWpPortNum() {
        return wpPortNum;
    }

    public OrderCalculateRequest setAddressId(Long addressId) {
        this.addressId = addressId;
        return this;
    }

    public OrderCalculateRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    /**
     * Stores the given list reference as it is, so a later change by the caller shows up here.
     * Passing null replaces the empty default with null.
     */
    public OrderCalculateRequest setCouponIdList(List<Long> couponIdList) {
        this.couponIdList = couponIdList;
        return this;
    }

    public OrderCalculateRequest setFuelStaffId(Long fuelStaffId) {
        this.fuelStaffId = fuelStaffId;
        return this;
    }

    public OrderCalculateRequest setHasFuel(Integer hasFuel) {
        this.hasFuel = hasFuel;
        return this;
    }

    /**
     * Returns void, like the setters for hasWater, srRoomNum and wpPortNum, so these cannot be
     * chained. hasWater, wpPortNum and hasShower are public fields and can also be assigned
     * directly.
     */
    public void setHasShower(Integer hasShower) {
        this.hasShower = hasShower;
    }

    public OrderCalculateRequest setHasWash(Integer hasWash) {
        this.hasWash = hasWash;
        return this;
    }

    public void setHasWater(Integer hasWater) {
        this.hasWater = hasWater;
    }

    public OrderCalculateRequest setPriceCash(Long priceCash) {
        this.priceCash = priceCash;
        return this;
    }

    /**
     * Keeps the caller's map rather than copying it; null replaces the empty default, and then
     * getProducts() returns null.
     */
    public OrderCalculateRequest setProducts(Map<Long, Integer> products) {
        this.products = products;
        return this;
    }

    public OrderCalculateRequest setProgramId(Long programId) {
        this.programId = programId;
        return this;
    }

    public void setSrRoomNum(Integer srRoomNum) {
        this.srRoomNum = srRoomNum;
    }

    public OrderCalculateRequest setStoreFuelGunId(Long storeFuelGunId) {
        this.storeFuelGunId = storeFuelGunId;
        return this;
    }

    public OrderCalculateRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    /**
     * Starts at 0L, so getUsePoint() returns 0 rather than null when unset. The value is stored
     * without any range check.
     */
    public OrderCalculateRequest setUsePoint(Long usePoint) {
        this.usePoint = usePoint;
        return this;
    }

    public OrderCalculateRequest setVirtual(Integer virtual) {
        this.virtual = virtual;
        return this;
    }

    public void setWpPortNum(Integer wpPortNum) {
        this.wpPortNum = wpPortNum;
    }
}

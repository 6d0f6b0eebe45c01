/*
 * Row of a fuel order list: display order number, cash amount, creation time, payment method,
 * store address, paid flag, litres, fuel type and per-litre price. Each setter returns this, so
 * rows can be built in a chain. toString prints all nine fields through their getters, which makes
 * it the quick way to log a row. Unlike the other classes here, the fields carry no
 * ApiModelProperty descriptions.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.AppPaymentMethod;
import com.velnetro.risense.packet.user.constant.FuelType;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

@ApiModel
public class FuelOrderListDto implements Serializable {

    private String orderShowNum;
    /**
     * Both prices are Long rather than decimal, so any unit scaling is decided outside this class,
     * and nothing here checks that priceCash matches liters times priceLiters.
     */
    private Long priceCash;
    private String createTime;
    private AppPaymentMethod paymentMethod;
    private String storeAddress;
    /**
     * An Integer flag, not a boolean; null means unset, and the class puts no limit on the values
     * it holds.
     */
    private Integer hasPayed;

    /**
     * A Double litre amount can carry binary rounding, for example 0.1 plus 0.2 gives
     * 0.30000000000000004, and that form shows through toString.
     */
    private Double liters;

    private FuelType fuelType;

    private Long priceLiters;

    public FuelOrderListDto setLiters(Double liters) {
        this.liters = liters;
        return this;
    }

    public FuelOrderListDto setFuelType(FuelType fuelType) {
        this.fuelType = fuelType;
        return this;
    }

    public FuelOrderListDto setPriceLiters(Long priceLiters) {
        this.priceLiters = priceLiters;
        return this;
    }

    @Override
    public String toString() {
        return "FuelOrderListDto(orderShowNum=" + getOrderShowNum() + ", priceCash=" + getPriceCash() + ", createTime=" + getCreateTime() + ", paymentMethod=" + getPaymentMethod() + ", storeAddress=" + getStoreAddress() + ", hasPayed=" + getHasPayed() + ", liters=" + getLiters() + ", fuelType=" + getFuelType() + ", priceLiters=" + getPriceLiters() + ")";
    }

    public FuelOrderListDto() {
    }

    public String getOrderShowNum() {
        return orderShowNum;
    }

    public Long getPriceCash() {
        return priceCash;
    }

    public String getCreateTime() {
        return createTime;
    }

    public AppPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public Integer getHasPayed() {
        return hasPayed;
    }

    public Double getLiters() {
        return liters;
    }

    public FuelType getFuelType() {
        return fuelType;
    }

    public Long getPriceLiters() {
        return priceLiters;
    }

    public FuelOrderListDto setOrderShowNum(String orderShowNum) {
        this.orderShowNum = orderShowNum;
        return this;
    }

    public FuelOrderListDto setPriceCash(Long priceCash) {
        this.priceCash = priceCash;
        return this;
    }

    public FuelOrderListDto setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public FuelOrderListDto setPaymentMethod(AppPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public FuelOrderListDto setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
        return this;
    }

    public FuelOrderListDto setHasPayed(Integer hasPayed) {
        this.hasPayed = hasPayed;
        return this;
    }
}

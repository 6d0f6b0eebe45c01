/*
 * Serializable holder of eleven nullable values that a caller fills through setters and reads back
 * through getters. Ten of its setters return this and can be chained. setPaymentMethodShow returns
 * void, so it has to be called as a separate statement. No amount is computed from another here:
 * liters, priceLiters, priceCash and fuelFeePrice are stored independently.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class FuelOrderListDto implements Serializable {

  /**
   * Declared before the getters, while the remaining fields follow them. Declaration order has no
   * effect on behaviour here.
   */
  private String orderShowNum;

  public Long getPriceCash() {
    return priceCash;
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getPaymentMethod() {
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

  public String getFuelType() {
    return fuelType;
  }

  public Long getPriceLiters() {
    return priceLiters;
  }

  public Long getFuelFeePrice() {
    return fuelFeePrice;
  }

  public String getPaymentMethodShow() {
    return paymentMethodShow;
  }

  /**
   * A Long like the other amounts here. liters is the only Double, so fractional quantities are
   * allowed only in that field.
   */
  private Long priceCash;

  private String createTime;

  private String paymentMethod;

  /**
   * Held and returned like the other fields, but toString does not include it.
   */
  private String paymentMethodShow;

  private String storeAddress;

  private Integer hasPayed;

  private Double liters;

  private String fuelType;

  private Long priceLiters;

  private Long fuelFeePrice;

  /**
   * Returns void, unlike every other setter in this class. Placing it in a chain such as
   * dto.setPriceCash(1L).setPaymentMethodShow("a") compiles only if it comes last.
   */
  public void setPaymentMethodShow(String paymentMethodShow) {
    this.paymentMethodShow = paymentMethodShow;
  }

  public String getOrderShowNum() {
    return orderShowNum;
  }


  /**
   * Returns this, so the rest of the setters can be chained.
   */
  public FuelOrderListDto setCreateTime(String createTime) {
    this.createTime = createTime;
    return this;
  }

  public FuelOrderListDto setFuelFeePrice(Long fuelFeePrice) {
    this.fuelFeePrice = fuelFeePrice;
    return this;
  }

  public FuelOrderListDto setFuelType(String fuelType) {
    this.fuelType = fuelType;
    return this;
  }

  public FuelOrderListDto setHasPayed(Integer hasPayed) {
    this.hasPayed = hasPayed;
    return this;
  }

  public FuelOrderListDto setLiters(Double liters) {
    this.liters = liters;
    return this;
  }

  public FuelOrderListDto setOrderShowNum(String orderShowNum) {
    this.orderShowNum = orderShowNum;
    return this;
  }

  public FuelOrderListDto setPaymentMethod(String paymentMethod) {
    this.paymentMethod = paymentMethod;
    return this;
  }

  public FuelOrderListDto setPriceCash(Long priceCash) {
    this.priceCash = priceCash;
    return this;
  }

  public FuelOrderListDto setPriceLiters(Long priceLiters) {
    this.priceLiters = priceLiters;
    return this;
  }

  public FuelOrderListDto setStoreAddress(String storeAddress) {
    this.storeAddress = storeAddress;
    return this;
  }

  @Override
  public String toString() {
    // Lists ten of the eleven fields and omits paymentMethodShow. Unset values show as null, e.g.
    // "liters=null".
    return "FuelOrderListDto(orderShowNum=" + getOrderShowNum() + ", priceCash=" + getPriceCash()
        + ", createTime=" + getCreateTime() + ", paymentMethod=" + getPaymentMethod()
        + ", storeAddress=" + getStoreAddress() + ", hasPayed=" + getHasPayed() + ", liters="
        + getLiters() + ", fuelType=" + getFuelType() + ", priceLiters=" + getPriceLiters()
        + ", fuelFeePrice=" + getFuelFeePrice() + ")";
  }
}

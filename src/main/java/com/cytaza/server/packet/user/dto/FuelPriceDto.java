/*
 * Serializable holder of three Longs and one String, set through chained setters and read through
 * getters. Nothing links priceLiters to addPoint or checks any range.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class FuelPriceDto implements Serializable {

  private Long storeFuelPricesId;

  private String fuelType;

  private Long priceLiters;

  private Long addPoint;

  public Long getAddPoint() {
    return addPoint;
  }

  public String getFuelType() {
    return fuelType;
  }

  public Long getPriceLiters() {
    return priceLiters;
  }

  public Long getStoreFuelPricesId() {
    return storeFuelPricesId;
  }

  /**
   * Every setter returns this for chaining and stores its argument unchanged, null included.
   */
  public FuelPriceDto setAddPoint(Long addPoint) {
    this.addPoint = addPoint;
    return this;
  }

  public FuelPriceDto setFuelType(String fuelType) {
    this.fuelType = fuelType;
    return this;
  }

  public FuelPriceDto setPriceLiters(Long priceLiters) {
    this.priceLiters = priceLiters;
    return this;
  }

  public FuelPriceDto setStoreFuelPricesId(Long storeFuelPricesId) {
    this.storeFuelPricesId = storeFuelPricesId;
    return this;
  }

  @Override
  public String toString() {
    // Fields print in declaration order. An unset one shows as null, e.g. "addPoint=null".
    return "FuelPriceDto(storeFuelPricesId=" + getStoreFuelPricesId() + ", fuelType=" + getFuelType()
        + ", priceLiters=" + getPriceLiters() + ", addPoint=" + getAddPoint() + ")";
  }
}

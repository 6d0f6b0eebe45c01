/*
 * Places a store on a map: its ID, name, logo, address, coordinates and store type, plus its
 * distance. Setters store each value as given and return this, so a map marker can be filled in
 * one chained expression.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.StoreType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class StoreOnMapDto implements Serializable {
    @ApiModelProperty("商号ID")
    private Long storeId;
    @ApiModelProperty("商号名称")
    private String storeName;
    @ApiModelProperty("商号LOGO")
    private String storeLogo;
    @ApiModelProperty("地址")
    private String address;
    /**
     * Coordinates are Doubles with no range check, so a missing value stays null rather than 0.
     */
    @ApiModelProperty("经度")
    private Double longitude;
    @ApiModelProperty("纬度")
    private Double latitude;
    /**
     * Typed with StoreType, so only values of that type or null are accepted.
     */
    @ApiModelProperty("商号类型")
    private StoreType storeType;
    /**
     * Labeled as distance in metres; the class only stores it, so the caller works it out, for
     * example setting 1200.0 for a store 1.2 km away.
     */
    @ApiModelProperty("距离(米)")
    private Double distance;

    public StoreOnMapDto setAddress(String address) {
        this.address = address;
        return this;
    }

    public StoreOnMapDto setDistance(Double distance) {
        this.distance = distance;
        return this;
    }

    public StoreOnMapDto setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public StoreOnMapDto setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public StoreOnMapDto setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public StoreOnMapDto setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public StoreOnMapDto setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public StoreOnMapDto setStoreType(StoreType storeType) {
        this.storeType = storeType;
        return this;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getAddress() {
        return address;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public StoreType getStoreType() {
        return storeType;
    }

    public Double getDistance() {
        return distance;
    }
}

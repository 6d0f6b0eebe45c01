/*
 * Places one store on a map: its identity, logo and address, its coordinates and StoreType, the
 * user's distance to it, and whether it is open. Every setter returns this, so an entry can be
 * filled in one chain. toString lists all nine fields through the getters.
 */
package com.cytaza.server.packet.user.dto;

import com.cytaza.server.packet.user.constant.StoreType;

import java.io.Serializable;

/**
 * Coordinates and distance are boxed Double and opening is a boxed Integer, so each is null until
 * set and must be checked before unboxing.
 */
public class StoreOnMapDto implements Serializable {

    /**
     * 商户Id
     */
    private Long storeId;

    /**
     * 商户名称
     */
    private String storeName;

    /**
     * 商户Logo
     */
    private String storeLogo;

    /**
     * 商户地址
     */
    private String address;

    /**
     * 地址经度坐标
     */
    private Double longitude;

    /**
     * 地址纬度
     */
    private Double latitude;

    /**
     * 商家类型
     */
    private StoreType storeType;
    /*
     * 用户到商家的距离
     * */
    private Double distance;

    /*
     * 商家是否营业 0：表示营业中 1:表示打烊
     * */
    private Integer opening;

    public String getAddress() {
        return address;
    }

    /**
     * distance is stored as supplied and is not computed from longitude and latitude here. It
     * keeps its old value if the coordinates are changed through the setters.
     */
    public Double getDistance() {
        return distance;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Because 0 means open, a test that treats non-zero as true reads as closed. A null value
     * means the state was never set.
     */
    public Integer getOpening() {
        return opening;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public StoreType getStoreType() {
        return storeType;
    }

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

    public StoreOnMapDto setOpening(Integer opening) {
        this.opening = opening;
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

    @Override
    public String toString() {
        return "StoreOnMapDto(storeId=" + this.getStoreId() + ", storeName=" + this.getStoreName() + ", storeLogo=" + this.getStoreLogo() + ", address=" + this.getAddress() + ", longitude=" + this.getLongitude() + ", latitude=" + this.getLatitude() + ", storeType=" + this.getStoreType() + ", distance=" + this.getDistance() + ", opening=" + this.getOpening() + ")";
    }
}

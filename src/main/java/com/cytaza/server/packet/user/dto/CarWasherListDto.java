/*
 * Holds one entry of a car washer list: the same identity, location and store fields as
 * CarWasherInfoDto but without the image. It adds a distance, historical sales count, lowest price
 * and online status. Every setter returns this. toString prints all fourteen fields.
 */
package com.cytaza.server.packet.user.dto;

import com.cytaza.server.packet.user.constant.CarWasherOnlineStatusCon;

import java.io.Serializable;

public class CarWasherListDto implements Serializable {
    private String address;

    private Long id;

    /**
     * 经纬度
     */
    private Double latitude;
    /**
     * 经纬度
     */
    private Double longitude;

    private String machineType;

    private String name;

    private Long storeId;

    private String storeLogo;

    private String storeName;

    private String summary;
    /**
     * 距离
     */
    private Double distance;

    /**
     * 历史销量
     */
    private Long historySales;
    /**
     * 最低价格
     */
    private Long lowestPrice;
    /**
     * 在线状态
     */
    private CarWasherOnlineStatusCon onlineStatus;

    public String getAddress() {
        return address;
    }

    public Double getDistance() {
        return distance;
    }

    public Long getHistorySales() {
        return historySales;
    }

    public Long getId() {
        return id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getLowestPrice() {
        return lowestPrice;
    }

    public String getMachineType() {
        return machineType;
    }

    public String getName() {
        return name;
    }

    public CarWasherOnlineStatusCon getOnlineStatus() {
        return onlineStatus;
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

    public String getSummary() {
        return summary;
    }

    /**
     * Returns this, as every setter here does, so a list entry can be built in a single chain.
     */
    public CarWasherListDto setAddress(String address) {
        this.address = address;
        return this;
    }

    public CarWasherListDto setDistance(Double distance) {
        this.distance = distance;
        return this;
    }

    public CarWasherListDto setHistorySales(Long historySales) {
        this.historySales = historySales;
        return this;
    }

    public CarWasherListDto setId(Long id) {
        this.id = id;
        return this;
    }

    public CarWasherListDto setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public CarWasherListDto setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public CarWasherListDto setLowestPrice(Long lowestPrice) {
        this.lowestPrice = lowestPrice;
        return this;
    }

    public CarWasherListDto setMachineType(String machineType) {
        this.machineType = machineType;
        return this;
    }

    public CarWasherListDto setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Takes only a CarWasherOnlineStatusCon value, so code holding a v2 CarWasherOnlineStatus must
     * convert it first.
     */
    public CarWasherListDto setOnlineStatus(CarWasherOnlineStatusCon onlineStatus) {
        this.onlineStatus = onlineStatus;
        return this;
    }

    public CarWasherListDto setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public CarWasherListDto setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public CarWasherListDto setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public CarWasherListDto setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    /**
     * Prints all fourteen fields, with summary placed near the end after lowestPrice and not in
     * declaration order.
     */
    public String toString() {
        return "CarWasherListDto(id=" + getId() + ", name=" + getName() + ", address=" + getAddress() + ", storeId=" + getStoreId() + ", longitude=" + getLongitude() + ", latitude=" + getLatitude() + ", machineType=" + getMachineType() + ", storeName=" + getStoreName() + ", storeLogo=" + getStoreLogo() + ", distance=" + getDistance() + ", historySales=" + getHistorySales() + ", lowestPrice=" + getLowestPrice() + ", summary=" + getSummary() + ", onlineStatus=" + getOnlineStatus() + ")";
    }
}

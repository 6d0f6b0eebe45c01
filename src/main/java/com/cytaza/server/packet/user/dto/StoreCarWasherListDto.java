/*
 * Describes one car washer for a store list. It combines the machine's own data (name, address,
 * coordinates, machineType, onlineStatus) with its store's id, name and logo, plus sales and price
 * figures. Every setter returns this, so an entry can be filled in one chain, and toString prints
 * all thirteen fields through the getters. onlineStatus is typed as CarWasherOnlineStatusCon
 * rather than a string, so only values of that type can be stored.
 */
package com.cytaza.server.packet.user.dto;

import com.cytaza.server.packet.user.constant.CarWasherOnlineStatusCon;

import java.io.Serializable;

public class StoreCarWasherListDto implements Serializable {
    private Long id;
    private String name;
    private String address;
    private Long storeId;
    /**
     * Coordinates are boxed Double, so a washer without them holds null. Unboxing either into a
     * double for distance math would then throw NullPointerException.
     */
    private Double longitude;
    private Double latitude;
    private String machineType;
    private String storeName;
    private String storeLogo;
    /**
     * Counts and prices are boxed Long and are null until set. This class does not define a unit
     * for lowestPrice.
     */
    private Long historySales;
    private Long lowestPrice;
    private String summary;
    private CarWasherOnlineStatusCon onlineStatus;



    public String getAddress() {
        return address;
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

    /**
     * toString prints this value through CarWasherOnlineStatusCon's own toString, so its text
     * depends on that type.
     */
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

    public StoreCarWasherListDto setAddress(String address) {
        this.address = address;
        return this;
    }

    public StoreCarWasherListDto setHistorySales(Long historySales) {
        this.historySales = historySales;
        return this;
    }

    public StoreCarWasherListDto setId(Long id) {
        this.id = id;
        return this;
    }

    public StoreCarWasherListDto setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public StoreCarWasherListDto setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public StoreCarWasherListDto setLowestPrice(Long lowestPrice) {
        this.lowestPrice = lowestPrice;
        return this;
    }

    public StoreCarWasherListDto setMachineType(String machineType) {
        this.machineType = machineType;
        return this;
    }

    public StoreCarWasherListDto setName(String name) {
        this.name = name;
        return this;
    }

    public StoreCarWasherListDto setOnlineStatus(CarWasherOnlineStatusCon onlineStatus) {
        this.onlineStatus = onlineStatus;
        return this;
    }

    public StoreCarWasherListDto setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public StoreCarWasherListDto setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public StoreCarWasherListDto setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public StoreCarWasherListDto setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    @Override
    public String toString() {
        return "StoreCarWasherListDto(id=" + this.getId() + ", name=" + this.getName() + ", address=" + this.getAddress() + ", storeId=" + this.getStoreId() + ", longitude=" + this.getLongitude() + ", latitude=" + this.getLatitude() + ", machineType=" + this.getMachineType() + ", storeName=" + this.getStoreName() + ", storeLogo=" + this.getStoreLogo() + ", historySales=" + this.getHistorySales() + ", lowestPrice=" + this.getLowestPrice() + ", summary=" + this.getSummary() + ", onlineStatus=" + this.getOnlineStatus() + ")";
    }
}

/*
 * Holds the detail view of one car washer: its id, name, image, summary, address, coordinates and
 * machine type, plus the id, name and logo of the store it belongs to. Every setter returns this
 * for chaining. toString prints all eleven fields. CarWasherListDto repeats most of these fields
 * and adds list-only data.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class CarWasherInfoDto implements Serializable {
    private String address;

    private Long id;

    private String infoImg;

    /**
     * 经纬度
     */
    private Double latitude;
    /**
     * 经纬度
     */
    private Double longitude;

    /**
     * A free-form String, not an enum, so this class does not validate it.
     */
    private String machineType;

    private String name;

    /**
     * Only the store's id is stored with storeName and storeLogo. This class does not load those
     * two from the id.
     */
    private Long storeId;

    private String storeLogo;

    private String storeName;

    private String summary;

    public String getAddress() {
        return address;
    }

    public Long getId() {
        return id;
    }

    public String getInfoImg() {
        return infoImg;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMachineType() {
        return machineType;
    }

    public String getName() {
        return name;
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
     * Returns this, and so does each setter below, so a row can be mapped to this object in one
     * chained expression.
     */
    public CarWasherInfoDto setAddress(String address) {
        this.address = address;
        return this;
    }

    public CarWasherInfoDto setId(Long id) {
        this.id = id;
        return this;
    }

    public CarWasherInfoDto setInfoImg(String infoImg) {
        this.infoImg = infoImg;
        return this;
    }

    public CarWasherInfoDto setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public CarWasherInfoDto setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public CarWasherInfoDto setMachineType(String machineType) {
        this.machineType = machineType;
        return this;
    }

    public CarWasherInfoDto setName(String name) {
        this.name = name;
        return this;
    }

    public CarWasherInfoDto setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public CarWasherInfoDto setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public CarWasherInfoDto setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public CarWasherInfoDto setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    /**
     * Prints all eleven fields in an order different from the field declarations, with the
     * coordinates as longitude then latitude, and a null prints as the text null.
     */
    public String toString() {
        return "CarWasherInfoDto(id=" + getId() + ", name=" + getName() + ", infoImg=" + getInfoImg() + ", summary=" + getSummary() + ", address=" + getAddress() + ", storeId=" + getStoreId() + ", longitude=" + getLongitude() + ", latitude=" + getLatitude() + ", machineType=" + getMachineType() + ", storeName=" + getStoreName() + ", storeLogo=" + getStoreLogo() + ")";
    }
}

/*
 * Describes one car-wash machine for a list view: its ID, name, address and coordinates, its
 * machine type and online status, and the owning store's ID, name, logo and summary, alongside
 * sales and lowest price. Carrying the store fields on each machine lets a list show store details
 * without a second lookup per row. Setters store values as given and return this for chaining;
 * getters return them unchanged, with null for anything never set.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.CarWasherOnlineStatusCon;
import com.velnetro.risense.packet.user.constant.CarWasherType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class StoreCarWasherListDto implements Serializable {
    @ApiModelProperty("洗车机ID")
    private Long id;

    @ApiModelProperty("洗车机名称")
    private String name;

    @ApiModelProperty("洗车机地址")
    private String address;

    @ApiModelProperty("所属商号ID")
    private Long storeId;

    /**
     * Longitude and latitude are separate Double fields; the class does not check their range or
     * that both are set together.
     */
    @ApiModelProperty("经度")
    private Double longitude;

    @ApiModelProperty("纬度")
    private Double latitude;

    /**
     * Typed with CarWasherType rather than a raw code, so only values of that type, or null, can
     * be stored.
     */
    @ApiModelProperty("洗车机类型")
    private CarWasherType machineType;

    @ApiModelProperty("商号名称")
    private String storeName;

    @ApiModelProperty("商号Logo")
    private String storeLogo;

    /**
     * Labeled as historical sales; a Long count that this class never updates itself.
     */
    @ApiModelProperty("历史销量")
    private Long historySales;

    /**
     * Labeled as the lowest wash price; it is a single stored figure, not derived here from any
     * price list.
     */
    @ApiModelProperty("最低洗车价格")
    private Long lowestPrice;

    @ApiModelProperty("商号简介")
    private String summary;

    /**
     * Typed with CarWasherOnlineStatusCon; the status is whatever the builder of the object copied
     * in and is not refreshed by it.
     */
    @ApiModelProperty("洗车机在线状态")
    private CarWasherOnlineStatusCon onlineStatus;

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

    public StoreCarWasherListDto setMachineType(CarWasherType machineType) {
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

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public CarWasherType getMachineType() {
        return machineType;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public Long getHistorySales() {
        return historySales;
    }

    public Long getLowestPrice() {
        return lowestPrice;
    }

    public String getSummary() {
        return summary;
    }

    public CarWasherOnlineStatusCon getOnlineStatus() {
        return onlineStatus;
    }
}

/*
 * Represents one entry in a list of car-wash machines. It holds the machine's id, name, address,
 * coordinates and type, and its store's id, name and logo. It also holds list-only data: distance,
 * historical sales, the lowest wash price, a summary and the online status. The fields are
 * independent: setters assign one field and return this, and getters return it as stored. Distance
 * and price are only carried here, so this class sets no unit or rounding rule for them.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.CarWasherOnlineStatusCon;
import com.velnetro.risense.packet.user.constant.CarWasherType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class CarWasherListDto implements Serializable {

    @ApiModelProperty(value = "洗车机ID")
    private Long id;

    @ApiModelProperty(value = "洗车机名称")
    private String name;

    @ApiModelProperty(value = "洗车机地址")
    private String address;

    @ApiModelProperty(value = "所属商号ID")
    private Long storeId;

    @ApiModelProperty(value = "经度")
    private Double longitude;

    @ApiModelProperty(value = "纬度")
    private Double latitude;

    @ApiModelProperty(value = "洗车机类型")
    private CarWasherType machineType;

    @ApiModelProperty(value = "商号名称")
    private String storeName;

    @ApiModelProperty(value = "商号Logo")
    private String storeLogo;

    /**
     * A boxed Double, so a missing distance stays null rather than 0.0; this class does not
     * compute it from longitude and latitude.
     */
    @ApiModelProperty(value = "距离")
    private Double distance;

    /**
     * Sales count as a Long, null when not filled.
     */
    @ApiModelProperty(value = "历史销量")
    private Long historySales;

    /**
     * Annotated as the lowest wash price; it is a Long whose unit is fixed by the code that fills
     * it.
     */
    @ApiModelProperty(value = "最低洗车价格")
    private Long lowestPrice;

    /**
     * Annotated as the store summary, whereas CarWasherInfoDto annotates its summary field as the
     * machine summary.
     */
    @ApiModelProperty(value = "商号简介")
    private String summary;

    /**
     * Stored as a CarWasherOnlineStatusCon value and null until setOnlineStatus is called.
     */
    @ApiModelProperty(value = "在线状态")
    private CarWasherOnlineStatusCon onlineStatus;

    /**
     * Setters are listed alphabetically and each returns this, so a row can be built in one chain
     * such as new CarWasherListDto().setId(id).setDistance(d).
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

    public CarWasherListDto setMachineType(CarWasherType machineType) {
        this.machineType = machineType;
        return this;
    }

    public CarWasherListDto setName(String name) {
        this.name = name;
        return this;
    }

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

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getAddress() {
        return this.address;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public CarWasherType getMachineType() {
        return this.machineType;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getStoreLogo() {
        return this.storeLogo;
    }

    public Double getDistance() {
        return this.distance;
    }

    public Long getHistorySales() {
        return this.historySales;
    }

    public Long getLowestPrice() {
        return this.lowestPrice;
    }

    public String getSummary() {
        return this.summary;
    }

    public CarWasherOnlineStatusCon getOnlineStatus() {
        return this.onlineStatus;
    }
}

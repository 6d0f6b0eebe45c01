/*
 * Describes a single car-wash machine for its detail view: id, name, detail image, summary,
 * address, coordinates, machine type, and the id, name and logo of the store it belongs to.
 * Coordinates are kept as separate longitude and latitude Doubles. Setters assign a field and
 * return this, and getters hand back the stored value without conversion. It shares its core
 * fields with CarWasherListDto but adds the detail image and has no distance, sales, price or
 * online status.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.CarWasherType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class CarWasherInfoDto implements Serializable {

    @ApiModelProperty(value = "洗车机ID")
    private Long id;

    @ApiModelProperty(value = "洗车机名称")
    private String name;

    @ApiModelProperty(value = "洗车机详情图片")
    private String infoImg;

    @ApiModelProperty(value = "洗车机简介")
    private String summary;

    @ApiModelProperty(value = "洗车机地址")
    private String address;

    /**
     * storeName and storeLogo are set separately, and nothing here keeps them in step with this
     * id.
     */
    @ApiModelProperty(value = "所属商号ID")
    private Long storeId;

    /**
     * Longitude and latitude are independent fields, and setting one leaves the other unchanged,
     * so one can be null while the other is set.
     */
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
     * Returns this, so calls chain, as in new CarWasherInfoDto().setId(id).setName(name).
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

    public CarWasherInfoDto setMachineType(CarWasherType machineType) {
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

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getInfoImg() {
        return this.infoImg;
    }

    public String getSummary() {
        return this.summary;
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
}

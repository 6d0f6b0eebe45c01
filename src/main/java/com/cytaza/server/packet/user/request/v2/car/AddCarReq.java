/*
 * Carries a car's details for an add request: an id, the plate type, color and number, photo and
 * driving-license values as strings, and an auto-wash flag. The class extends Request and
 * implements IF. autoWash is the only field with a default: it starts at 0, so a request whose
 * sender never calls setAutoWash still reports 0. Every other field stays null until set. Each
 * setter returns this, so all seven values can be filled in one chain.
 */
package com.cytaza.server.packet.user.request.v2.car;

import com.cytaza.server.packet.user.constant.IF;
import com.cytaza.server.packet.user.request.common.Request;

public class AddCarReq extends Request implements IF {

    /**
     * 车的id
     */
    private Long id;

    /**
     * 车牌类型
     */
    private String picensePlateType;

    /**
     * 车牌颜色
     */
    private String picensePlateColor;

    /**
     * 车牌号
     */
    private String picensePlate;

    /**
     * 车照片
     */
    private String carPhoto;

    /**
     * 行驶证
     */
    private String drivingLicense;

    /**
     * 是否自动洗车，默认 0
     */
    private Integer autoWash = 0;

    public Integer getAutoWash() {
        return autoWash;
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public Long getId() {
        return id;
    }

    public String getPicensePlate() {
        return picensePlate;
    }

    public String getPicensePlateColor() {
        return picensePlateColor;
    }

    public String getPicensePlateType() {
        return picensePlateType;
    }

    /**
     * There is no range check. Any Integer replaces the default 0, and null clears it, so
     * getAutoWash can then return null.
     */
    public AddCarReq setAutoWash(Integer autoWash) {
        this.autoWash = autoWash;
        return this;
    }

    public AddCarReq setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
        return this;
    }

    public AddCarReq setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
        return this;
    }

    /**
     * id is a boxed Long, so it stays null unless it is set.
     */
    public AddCarReq setId(Long id) {
        this.id = id;
        return this;
    }

    public AddCarReq setPicensePlate(String picensePlate) {
        this.picensePlate = picensePlate;
        return this;
    }

    public AddCarReq setPicensePlateColor(String picensePlateColor) {
        this.picensePlateColor = picensePlateColor;
        return this;
    }

    public AddCarReq setPicensePlateType(String picensePlateType) {
        this.picensePlateType = picensePlateType;
        return this;
    }

    /**
     * Lists all seven fields in declaration order. A null getter result appears as the word null;
     * for example, a fresh instance prints id=null and autoWash=0.
     */
    @Override
    public String toString() {
        return "AddCarReq(" +
                "id=" + getId() +
                ", picensePlateType=" + getPicensePlateType() +
                ", picensePlateColor=" + getPicensePlateColor() +
                ", picensePlate=" + getPicensePlate() +
                ", carPhoto=" + getCarPhoto() +
                ", drivingLicense=" + getDrivingLicense() +
                ", autoWash=" + getAutoWash() +
                ")";
    }
}

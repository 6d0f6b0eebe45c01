/*
 * Serializable list row for one car record: its id, a CarInfoStatus, an autoDeduction number, the
 * plate text and a haveBinded int. Most setters return this for chaining, but setHaveBinded
 * returns void, so it must be called in a statement of its own.
 */
package com.cytaza.server.packet.user.dto.v2;

import com.cytaza.server.packet.user.constant.v2.CarInfoStatus;

import java.io.Serializable;

public class MyCarListDTO implements Serializable {

    private Long carInfoId;

    private CarInfoStatus status;

    /**
     * Boxed Integer, so it reads null when never set.
     */
    private Integer autoDeduction;

    private String carPlateNumber;

    /**
     * Primitive int, so it defaults to 0 and never reads null, unlike the boxed autoDeduction.
     */
    private int haveBinded;

    public Integer getAutoDeduction() {
        return autoDeduction;
    }

    public Long getCarInfoId() {
        return carInfoId;
    }

    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    public int getHaveBinded() {
        return haveBinded;
    }

    public CarInfoStatus getStatus() {
        return status;
    }

    public MyCarListDTO setAutoDeduction(Integer autoDeduction) {
        this.autoDeduction = autoDeduction;
        return this;
    }

    public MyCarListDTO setCarInfoId(Long carInfoId) {
        this.carInfoId = carInfoId;
        return this;
    }

    public MyCarListDTO setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
        return this;
    }

    public void setHaveBinded(int haveBinded) {
        this.haveBinded = haveBinded;
    }

    public MyCarListDTO setStatus(CarInfoStatus status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return "MyCarListDTO(" +
            "carInfoId=" + getCarInfoId() +
            ", status=" + getStatus() +
            ", autoDeduction=" + getAutoDeduction() +
            ", carPlateNumber=" + getCarPlateNumber() +
            ")";
    }

}

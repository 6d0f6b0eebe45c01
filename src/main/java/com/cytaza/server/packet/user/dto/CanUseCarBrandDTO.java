/*
 * Describes a car the user could link, holding the car record's id, its plate number, a card id
 * and a bind status. The card id and bind status have defaults, so an object built without them
 * already has values. Setters return void.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

/**
 *@Des 车辆品牌对象
 */
public class CanUseCarBrandDTO implements Serializable {

    private long carInfoId;

    private String carNumber;

    /**
     * Starts at -999999 rather than 0 and keeps that value until setCardId is called.
     */
    private long cardId = -999999;

    /**
     * 绑定状态
     */
    private EnumCarBindType bindStatus = EnumCarBindType.CAR_CANBIND;

    public EnumCarBindType getBindStatus() {
        return bindStatus;
    }

    public long getCarInfoId() {
        return carInfoId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public long getCardId() {
        return cardId;
    }

    public void setBindStatus(EnumCarBindType bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setCarInfoId(long carInfoId) {
        this.carInfoId = carInfoId;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    /**
     * Prints carInfoId, carNumber and bindStatus but not cardId.
     */
    @Override
    public String toString() {
        return "CanUseCarBrandDTO{" + "carInfoId=" + carInfoId + ", carNumber='" + carNumber + '\''
                + ", bindStatus=" + bindStatus + '}';
    }
}

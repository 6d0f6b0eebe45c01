/*
 * Serializable holder for one car-washer id, set through a setter that returns the object for
 * chaining.
 */
package com.velnetro.risense.packet.qrcode;

import java.io.Serializable;

/**
 * @Describe 二维码洗车机
 */
public class QrCarWasher implements Serializable {
    private Long carWasherId;//请求洗车机id
    public Long getCarWasherId() {
        return carWasherId;
    }

    public QrCarWasher  setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

}

/*
 * Serializable holder of one car washer id, with a setter that returns this for chaining.
 */
package com.cytaza.server.packet.qrcode;

import java.io.Serializable;

public class QrCarWasher implements Serializable {
    private Long carWasherId;

    public Long getCarWasherId() {
        return carWasherId;
    }

    public QrCarWasher setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }
}

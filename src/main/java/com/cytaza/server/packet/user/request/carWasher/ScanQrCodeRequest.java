/*
 * Request packet sent after a QR code scan, carrying just the car washer ID; its setter returns
 * this, and toString prints the ID or null.
 */
package com.cytaza.server.packet.user.request.carWasher;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 扫描二维码请求包
 */
public class ScanQrCodeRequest extends Request {
    private Long carWasherId;

    public Long getCarWasherId() {
        return carWasherId;
    }

    public ScanQrCodeRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    @Override
    public String toString() {
        return "ScanQrCodeRequest(carWasherId=" + getCarWasherId() + ")";
    }
}

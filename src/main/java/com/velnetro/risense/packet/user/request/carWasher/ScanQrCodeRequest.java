/*
 * Carries a car washer ID on top of Request for the QR code scan call. The setter returns this,
 * and the getter returns the ID unchanged, or null if it was never set.
 */
package com.velnetro.risense.packet.user.request.carWasher;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class ScanQrCodeRequest extends Request {

    @ApiModelProperty("洗车机ID")
    private Long carWasherId;

    public ScanQrCodeRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public Long getCarWasherId() {
        return carWasherId;
    }
}

/*
 * Pairs a car washer ID with the wash order ID that a full-auto start call refers to, and extends
 * Request. Nothing here checks that the order belongs to the machine. Both values are stored as
 * given and returned unchanged, and the setters return this.
 */
package com.velnetro.risense.packet.user.request.carWasher;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class FullAutoStartWashRequest extends Request {

    @ApiModelProperty("洗车机ID")
    private Long carWasherId;
    @ApiModelProperty("洗车订单ID")
    private Long washOrderId;

    public FullAutoStartWashRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public FullAutoStartWashRequest setWashOrderId(Long washOrderId) {
        this.washOrderId = washOrderId;
        return this;
    }

    public Long getCarWasherId() {
        return carWasherId;
    }

    public Long getWashOrderId() {
        return washOrderId;
    }
}

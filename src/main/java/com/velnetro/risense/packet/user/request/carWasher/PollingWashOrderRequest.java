/*
 * Carries a car washer ID and an order ID together and extends Request, so a polling call can name
 * both the machine and the order. The two Longs are independent: neither setter reads or changes
 * the other, and both return this.
 */
package com.velnetro.risense.packet.user.request.carWasher;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class PollingWashOrderRequest extends Request {

    @ApiModelProperty("洗车机ID")
    private Long carWasherId;
    @ApiModelProperty("订单ID")
    private Long orderId;

    public PollingWashOrderRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public PollingWashOrderRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public Long getCarWasherId() {
        return carWasherId;
    }

    public Long getOrderId() {
        return orderId;
    }
}

/*
 * Identifies a wash to stop by its car washer ID and order ID, on top of Request. Each value is
 * stored as given by a setter that returns this and returned unchanged by its getter. Nothing here
 * ties the order to the machine.
 */
package com.velnetro.risense.packet.user.request.carWasher;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class UserStopWashRequest extends Request {

    @ApiModelProperty("洗车机ID")
    private Long carWasherId;
    @ApiModelProperty("订单ID")
    private Long orderId;

    public UserStopWashRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public UserStopWashRequest setOrderId(Long orderId) {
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

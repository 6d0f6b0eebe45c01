/*
 * Wraps a single car washer ID on top of Request, for calls that only need to name one machine.
 * The setter returns this so it can be chained after construction.
 */
package com.velnetro.risense.packet.user.request.carWasher;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class CarWasherRequest extends Request {

    @ApiModelProperty("洗车机ID")
    private Long carWasherId;

    public CarWasherRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public Long getCarWasherId() {
        return carWasherId;
    }
}

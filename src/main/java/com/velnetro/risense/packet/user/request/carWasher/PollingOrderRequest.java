/*
 * Holds one order ID on top of Request, for a polling call keyed by order. setOrderId returns this
 * so it can be chained.
 */
package com.velnetro.risense.packet.user.request.carWasher;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class PollingOrderRequest extends Request {

    @ApiModelProperty("订单ID")
    private Long orderId;

    public PollingOrderRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }
}

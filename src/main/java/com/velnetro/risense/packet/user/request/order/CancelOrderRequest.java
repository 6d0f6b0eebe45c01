/*
 * Request body carrying the ID of the order to cancel; the chaining setter accepts any value, null
 * included, and the getter returns whatever was stored.
 */
package com.velnetro.risense.packet.user.request.order;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class CancelOrderRequest extends Request {
    @ApiModelProperty("订单ID 非空")
    private Long orderId;

    public CancelOrderRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }
}

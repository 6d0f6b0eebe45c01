/*
 * Request body naming one order to delete by its ID, set through a chaining setter and returned
 * unchanged by the getter.
 */
package com.velnetro.risense.packet.user.request.order;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class DelOrderRequest extends Request {
    @ApiModelProperty("订单ID 非空")
    private Long orderId;

    public DelOrderRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }
}

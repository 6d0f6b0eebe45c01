/*
 * Request body naming the order to confirm by ID; the chained setter stores it as given and the
 * getter returns it, null included.
 */
package com.velnetro.risense.packet.user.request.order;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class OrderConfirmRequest extends Request {
    @ApiModelProperty("订单ID 非空")
    private Long orderId;

    public OrderConfirmRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }
}

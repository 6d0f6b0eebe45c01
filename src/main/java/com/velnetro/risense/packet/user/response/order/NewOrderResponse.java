/*
 * Response body returned after an order is created. It gives both the numeric order ID and a
 * separate order number for display, each set through a chaining setter.
 */
package com.velnetro.risense.packet.user.response.order;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class NewOrderResponse extends Response {

    /**
     * Numeric key of the order, kept apart from the display number.
     */
    @ApiModelProperty(value = "订单ID")
    private Long orderId;

    /**
     * Display-only order number, kept as a String. Nothing here ties it to orderId or requires it
     * to be numeric.
     */
    @ApiModelProperty(value = "订单号 用于展示")
    private String orderShowNum;

    public NewOrderResponse() {
    }

    public NewOrderResponse setOrderId(final Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public NewOrderResponse setOrderShowNum(final String orderShowNum) {
        this.orderShowNum = orderShowNum;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderShowNum() {
        return orderShowNum;
    }
}

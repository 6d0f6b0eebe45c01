/*
 * Applies for after-sales service on a product of an order, with a free-text note. The order and
 * product IDs are nullable Longs, and every setter returns this, so the request can be built in
 * one chained expression.
 */
package com.velnetro.risense.packet.user.request.service;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class ApplyAfterServiceRequest extends Request {

    @ApiModelProperty("订单ID")
    private Long orderId;

    @ApiModelProperty("商品ID")
    private Long productId;

    @ApiModelProperty("页码")
    private String note;

    public ApplyAfterServiceRequest setNote(String note) {
        this.note = note;
        return this;
    }

    public ApplyAfterServiceRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public ApplyAfterServiceRequest setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Long getProductId() {
        return productId;
    }

    public String getNote() {
        return note;
    }
}

/*
 * Request body for paying an order with one coupon, unlike the list-based pay requests in this
 * package; both IDs are set through chained setters.
 */
package com.velnetro.risense.packet.user.request.order;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class NewOrderCouponPayRequest extends Request {
    @ApiModelProperty("券ID")
    private Long couponId;
    @ApiModelProperty("订单ID")
    private Long orderId;

    /**
     * Accepts null; nothing here ties the coupon to the order.
     */
    public NewOrderCouponPayRequest setCouponId(Long couponId) {
        this.couponId = couponId;
        return this;
    }

    public NewOrderCouponPayRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Long getCouponId() {
        return couponId;
    }
}

/*
 * Request body pairing an order ID with a list of coupon IDs for checking a virtual-card payment;
 * chained setters store both as given.
 */
package com.velnetro.risense.packet.user.request.order;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class CheckVirtualCardPayRequest extends Request {
    @ApiModelProperty("券ID列表")
    private List<Long> couponIdList;
    @ApiModelProperty("订单ID 非空")
    private Long orderId;

    /**
     * The list reference is kept, not copied; duplicates, null or an empty list are passed through
     * unchanged.
     */
    public CheckVirtualCardPayRequest setCouponIdList(List<Long> couponIdList) {
        this.couponIdList = couponIdList;
        return this;
    }

    public CheckVirtualCardPayRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }

    public List<Long> getCouponIdList() {
        return couponIdList;
    }
}

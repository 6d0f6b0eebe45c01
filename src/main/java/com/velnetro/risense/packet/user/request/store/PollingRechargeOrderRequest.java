/*
 * Carries the ID of a recharge order so that the order can be polled repeatedly with the same
 * request.
 */
package com.velnetro.risense.packet.user.request.store;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class PollingRechargeOrderRequest extends Request {

    /**
     * Identifies an order rather than a store, unlike the other store requests.
     */
    @ApiModelProperty("充值订单ID")
    private Long orderId;

    public PollingRechargeOrderRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }

}

/*
 * Response payload for starting an online store recharge, holding the new order's id and the
 * payment charge object. Each is set through a setter that returns this.
 */
package com.velnetro.risense.packet.user.response.store;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 商号线上充值响应
 */
@ApiModel
public class StoreRechargeResponse extends Response {

    @ApiModelProperty("订单ID")
    private Long orderId;

    /**
     * The charge object is kept as a raw JSON string; this class neither parses nor checks it.
     */
    @ApiModelProperty("支付的Ping++Charge对象")
    private String chargeJson;

    public StoreRechargeResponse setChargeJson(String chargeJson) {
        this.chargeJson = chargeJson;
        return this;
    }

    public StoreRechargeResponse setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getChargeJson() {
        return chargeJson;
    }
}

/*
 * Response body for an unpaid order. It carries the order's expiry time and its total price under
 * two payment routes, balance and cash. Each field is set on its own through a setter that returns
 * this, so any field that is never set stays null.
 */
package com.velnetro.risense.packet.user.response.order;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetNoPayOverTimeResponse extends Response {

    /**
     * Expiry time as a timestamp. The code does not fix the unit or the time zone, so the code
     * that sets the value and the code that reads it must agree on them.
     */
    @ApiModelProperty(value = "订单过期时间 时间戳")
    private Long overTime;

    /**
     * Total for paying from balance. It sits next to totalPriceCash, and neither total is derived
     * from the other here.
     */
    @ApiModelProperty(value = "订单余额支付总价")
    private Long totalPriceBalance;

    @ApiModelProperty(value = "订单金额支付总价")
    private Long totalPriceCash;

    public GetNoPayOverTimeResponse() {
    }

    public GetNoPayOverTimeResponse setOverTime(final Long overTime) {
        this.overTime = overTime;
        return this;
    }

    public GetNoPayOverTimeResponse setTotalPriceBalance(final Long totalPriceBalance) {
        this.totalPriceBalance = totalPriceBalance;
        return this;
    }

    public GetNoPayOverTimeResponse setTotalPriceCash(final Long totalPriceCash) {
        this.totalPriceCash = totalPriceCash;
        return this;
    }

    public Long getOverTime() {
        return overTime;
    }

    public Long getTotalPriceCash() {
        return totalPriceCash;
    }

    public Long getTotalPriceBalance() {
        return totalPriceBalance;
    }
}

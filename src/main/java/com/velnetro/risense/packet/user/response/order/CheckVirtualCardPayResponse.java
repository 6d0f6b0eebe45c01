/*
 * Response body that gives how much is still owed under two payment routes, paying from balance or
 * paying in cash. Each route has its own field, and each field is set on its own.
 */
package com.velnetro.risense.packet.user.response.order;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class CheckVirtualCardPayResponse extends Response {

    /**
     * Amount in fen, per the annotation, so 1250 means 12.50. It stays null until
     * setNeedPayBalance is called.
     */
    @ApiModelProperty(value = "如果使用余额支付 还需要支付多少钱(分)")
    private Long needPayBalance;

    @ApiModelProperty(value = "如果使用金额支付 还需要支付多少钱(分)")
    private Long needPayCash;

    public CheckVirtualCardPayResponse() {

    }

    public CheckVirtualCardPayResponse setNeedPayBalance(final Long needPayBalance) {
        this.needPayBalance = needPayBalance;
        return this;
    }

    /**
     * Both setters return this, so new
     * CheckVirtualCardPayResponse().setNeedPayBalance(a).setNeedPayCash(b) fills the object in one
     * expression.
     */
    public CheckVirtualCardPayResponse setNeedPayCash(final Long needPayCash) {
        this.needPayCash = needPayCash;
        return this;
    }

    public Long getNeedPayCash() {
        return needPayCash;
    }

    public Long getNeedPayBalance() {
        return needPayBalance;
    }
}

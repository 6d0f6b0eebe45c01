/*
 * Response payload answering one poll of a recharge order with a single Integer success flag, set
 * through a chained setter.
 */
package com.velnetro.risense.packet.user.response.store;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 用户轮询获取充值订单状态的响应
 */
@ApiModel
public class PollingRechargeOrderResponse extends Response {

    /**
     * The flag is an Integer, so null means it was never set.
     */
    @ApiModelProperty("是否充值成功")
    private Integer isSuccess;

    public PollingRechargeOrderResponse setIsSuccess(Integer isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

    public Integer getIsSuccess() {
        return isSuccess;
    }
}

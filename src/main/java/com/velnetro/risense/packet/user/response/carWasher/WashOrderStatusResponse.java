/*
 * Carries a single Integer completion flag for a wash order on top of the shared Response type.
 * The setter returns this, so the flag can be set in the same expression that builds the reply.
 */
package com.velnetro.risense.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class WashOrderStatusResponse extends Response {
    @ApiModelProperty("洗车是否完成")
    private Integer isFinish;

    public WashOrderStatusResponse setIsFinish(Integer isFinish) {
        this.isFinish = isFinish;
        return this;
    }

    public Integer getIsFinish() {
        return isFinish;
    }
}

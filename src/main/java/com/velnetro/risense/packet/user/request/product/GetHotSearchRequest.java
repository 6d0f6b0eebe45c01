/*
 * Carries one optional cap on how many hot-search entries to return. Nothing here bounds or
 * defaults it, so null, zero or a negative value passes through unchanged.
 */
package com.velnetro.risense.packet.user.request.product;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetHotSearchRequest extends Request {
    @ApiModelProperty("最大返回数量")
    private Integer maxLimit;

    public Integer getMaxLimit() {
        return maxLimit;
    }

    public GetHotSearchRequest setMaxLimit(Integer maxLimit) {
        this.maxLimit = maxLimit;
        return this;
    }
}

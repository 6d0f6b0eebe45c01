/*
 * Carries the ID of the store whose recharge page information is requested. The setter returns
 * this for chaining, and the getter returns null until the ID is set.
 */
package com.velnetro.risense.packet.user.request.store;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 获取充值页面的信息请求
 *
 */
@ApiModel
public class GetRechargePageInfoRequest extends Request {

    @ApiModelProperty("商号ID")
    private Long storeId;

    public GetRechargePageInfoRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Long getStoreId() {
        return storeId;
    }
}

/*
 * Names the store whose recommendations are requested. The store ID is a nullable Long, and the
 * setter returns this for chaining.
 */
package com.velnetro.risense.packet.user.request.product;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class StoreRecommendRequest extends Request {
    @ApiModelProperty("商号ID")
    private Long storeId;

    public StoreRecommendRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Long getStoreId() {
        return storeId;
    }
}

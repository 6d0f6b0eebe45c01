/*
 * Carries the ID of the store whose information is requested. setStoreId returns this, so it can
 * be chained after construction.
 */
package com.velnetro.risense.packet.user.request.store;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetStoreInfoRequest extends Request {

    @ApiModelProperty("商号ID")
    private Long storeId;

    public GetStoreInfoRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Long getStoreId() {
        return storeId;
    }
}

/*
 * Carries just a store ID, for requests that only need to name one store. setStoreId returns this
 * so it can be chained.
 */
package com.velnetro.risense.packet.user.request.store;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class StoreRequest extends Request {

    @ApiModelProperty("商号ID")
    private Long storeId;

    public StoreRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Long getStoreId() {
        return storeId;
    }
}

/*
 * Carries the ID of the store the user wants to follow, with a chaining setter and a getter.
 */
package com.velnetro.risense.packet.user.request.store;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class FollowStoreRequest extends Request {

    /**
     * Null until setStoreId is called.
     */
    @ApiModelProperty("商号ID")
    private Long storeId;

    public FollowStoreRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Long getStoreId() {
        return storeId;
    }
}

/*
 * Adds a store ID to PageRequest. The ID is set through a chaining setter that returns this and
 * read back unchanged.
 */
package com.velnetro.risense.packet.user.request.article;

import com.cytaza.server.packet.user.request.common.PageRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetHistoryPushRequest extends PageRequest {

    @ApiModelProperty("商号ID")
    private Long storeId;

    public GetHistoryPushRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Long getStoreId() {
        return storeId;
    }
}

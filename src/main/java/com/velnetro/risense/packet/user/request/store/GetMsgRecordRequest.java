/*
 * Extends PageRequest with a store ID, so a message record query for one store also carries paging
 * parameters.
 */
package com.velnetro.risense.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.PageRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetMsgRecordRequest extends PageRequest {

    @ApiModelProperty("商号ID")
    private Long storeId;

    /**
     * Returns this typed as GetMsgRecordRequest, so chaining continues on this class.
     */
    public GetMsgRecordRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Long getStoreId() {
        return storeId;
    }
}

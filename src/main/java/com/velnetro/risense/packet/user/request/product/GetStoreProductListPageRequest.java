/*
 * Paged listing of one store's products that takes its paging fields from PageRequest. A
 * GetStoreIndexType value is chosen by the caller as the fetch type. Both setters return this for
 * chaining.
 */
package com.velnetro.risense.packet.user.request.product;

import com.cytaza.server.packet.user.constant.GetStoreIndexType;
import com.cytaza.server.packet.user.request.common.PageRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetStoreProductListPageRequest extends PageRequest {
    @ApiModelProperty("商号ID")
    private Long storeId;

    @ApiModelProperty("获取类型")
    private GetStoreIndexType getType;

    public GetStoreProductListPageRequest setGetType(GetStoreIndexType getType) {
        this.getType = getType;
        return this;
    }

    public GetStoreProductListPageRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Long getStoreId() {
        return storeId;
    }

    /**
     * The doubled prefix follows from the field being named getType, with get put in front of the
     * field name as usual.
     */
    public GetStoreIndexType getGetType() {
        return getType;
    }
}

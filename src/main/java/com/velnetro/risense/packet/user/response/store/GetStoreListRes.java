/*
 * Response payload carrying a list of store info DTOs. setStoreInfoList keeps the caller's list by
 * reference and returns this for chaining.
 */
package com.velnetro.risense.packet.user.response.store;

import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetStoreListRes extends Response {


    /**
     * This uses the same element type as the search response, so one mapping into these DTOs can
     * serve both.
     */
    @ApiModelProperty("商号列表")
    private List<StoreInfoDto> storeInfoList;


    public GetStoreListRes setStoreInfoList(List<StoreInfoDto> storeInfoList) {
        this.storeInfoList = storeInfoList;
        return this;
    }

    public List<StoreInfoDto> getStoreInfoList() {
        return storeInfoList;
    }
}

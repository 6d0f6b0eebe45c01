package com.velnetro.risense.packet.user.response.store;

import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class SearchStoreRes extends Response {

    /**
     * It has the same element type as GetStoreListRes but a different property name, storeList, in
     * the serialized reply.
     */
    @ApiModelProperty("商号列表")
    private List<StoreInfoDto> storeList;

    public SearchStoreRes setStoreList(List<StoreInfoDto> storeList) {
        this.storeList = storeList;
        return this;
    }

    public List<StoreInfoDto> getStoreList() {
        return storeList;
    }
}

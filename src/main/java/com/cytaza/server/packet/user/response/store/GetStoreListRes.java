/*
 * Response payload wrapping a list of store entries. The list is set through one setter that
 * returns this and read through a Lombok getter.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

/**
 * @ClassName: GetStoreListRes
 */
@ToString
public class GetStoreListRes extends Response {
    /**
     * 门店列表
     */
    @Getter
    private List<StoreInfoDto> storeInfoList;

    public GetStoreListRes setStoreInfoList(List<StoreInfoDto> storeInfoList) {
        this.storeInfoList = storeInfoList;

        return this;
    }
}

/*
 * Response payload holding a list of the same store entries used by GetStoreListRes. It has a
 * chaining setter and a Lombok getter.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

/**
 * @ClassName: SearchStoreRes
 */
@ToString
public class SearchStoreRes extends Response {
    /**
     * 门店列表
     */
    @Getter
    private List<StoreInfoDto> storeList;

    public SearchStoreRes setStoreList(List<StoreInfoDto> storeList) {
        this.storeList = storeList;

        return this;
    }
}

/*
 * Paged request for the day-card list that adds one integer flag asking for the full list.
 */
package com.cytaza.server.packet.user.request.card;

import com.cytaza.server.packet.user.request.common.PageRequest;

/**
 * 获取天卡列表请求包
 */
public class GetVirtualCardListV2Request extends PageRequest {
    /**
     * 是否获取全部
     */
    private Integer isGetAll;

    public Integer getIsGetAll() {
        return isGetAll;
    }

    public GetVirtualCardListV2Request setIsGetAll(Integer isGetAll) {
        this.isGetAll = isGetAll;
        return this;
    }

    /**
     * Prints only the flag, so fields inherited from PageRequest do not appear.
     */
    @Override
    public String toString() {
        return "GetVirtualCardListV2Request(isGetAll=" + getIsGetAll() + ")";
    }
}

/*
 * Response payload with a store's id, name, logo image id and summary, filled through setters that
 * return this. Unlike GetStoreInfoResponse, it declares no constructor and carries the store id
 * but no address.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

/**
 * @ClassName: GetStoreInfoByStaffResponse
 */
@ToString
public class GetStoreInfoByStaffResponse extends Response {
    /**
     * 门店id
     */
    @Getter
    private Long storeId;
    /**
     * 门店名称
     */
    @Getter
    private String storeName;
    /**
     * 门店图片id
     */
    @Getter
    private String storeLogo;
    /**
     * 门店简介
     */
    @Getter
    private String summary;

    /**
     * This id is a Long, which is wider than the Integer storeId used in the article info
     * response.
     */
    public GetStoreInfoByStaffResponse setStoreId(Long storeId) {
        this.storeId = storeId;

        return this;
    }

    public GetStoreInfoByStaffResponse setStoreName(String storeName) {
        this.storeName = storeName;

        return this;
    }

    public GetStoreInfoByStaffResponse setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;

        return this;
    }

    public GetStoreInfoByStaffResponse setSummary(String summary) {
        this.summary = summary;

        return this;
    }
}

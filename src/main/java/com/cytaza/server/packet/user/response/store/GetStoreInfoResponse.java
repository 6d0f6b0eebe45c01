/*
 * Response payload describing a store by its name, logo, summary and address. It is built with an
 * explicit no-argument constructor that calls super(), plus setters that each assign one field and
 * return this.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

/**
 * @ClassName: GetStoreInfoResponse
 */
@ToString
public class GetStoreInfoResponse extends Response {
    /**
     * 门店名称
     */
    @Getter
    private String storeName;
    /**
     * 门店logo
     */
    @Getter
    private String storeLogo;
    /**
     * 门店简介
     */
    @Getter
    private String summary;
    /**
     * 门店地址
     */
    @Getter
    private String address;

    public GetStoreInfoResponse() {
        super();
    }

    public GetStoreInfoResponse setStoreName(String storeName) {
        this.storeName = storeName;

        return this;
    }

    public GetStoreInfoResponse setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;

        return this;
    }

    public GetStoreInfoResponse setSummary(String summary) {
        this.summary = summary;

        return this;
    }

    /**
     * The address is a single free-form String, with no structure or validation applied here.
     */
    public GetStoreInfoResponse setAddress(String address) {
        this.address = address;

        return this;
    }
}

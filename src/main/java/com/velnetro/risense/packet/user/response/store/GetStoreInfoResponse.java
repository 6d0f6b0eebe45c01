/*
 * Response payload carrying a store's display details (logo, name, summary and address) without
 * the store's id. Each setter assigns its field and returns this, so a caller can build the
 * response in one chained expression. Fields left unset are returned as null.
 */
package com.velnetro.risense.packet.user.response.store;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 获取商户信息的响应
 */

@ApiModel
public class GetStoreInfoResponse extends Response {

    @ApiModelProperty("商号LOGO")
    private String storeLogo;

    @ApiModelProperty("商号名称")
    private String storeName;

    @ApiModelProperty("商号简介")
    private String summary;

    /**
     * The address is one free-form string, not split into parts, so its format is whatever the
     * caller sets.
     */
    @ApiModelProperty("商号地址")
    private String address;

    public GetStoreInfoResponse setAddress(String address) {
        this.address = address;
        return this;
    }

    public GetStoreInfoResponse setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public GetStoreInfoResponse setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public GetStoreInfoResponse setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getSummary() {
        return summary;
    }

    public String getAddress() {
        return address;
    }
}

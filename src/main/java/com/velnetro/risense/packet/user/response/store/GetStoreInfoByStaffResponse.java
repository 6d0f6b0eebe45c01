/*
 * Response payload carrying a store's basic profile looked up through its customer service staff:
 * id, logo, name and summary. Each setter assigns one field and returns this for chaining. The
 * getters return the stored values unchanged, with null for any field never set.
 */
package com.velnetro.risense.packet.user.response.store;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 通过客服信息获取到商号基本信息的响应
 */

@ApiModel
public class GetStoreInfoByStaffResponse extends Response {

    /**
     * The id is a Long, matching the store index response, so a value from there can be passed in
     * without conversion.
     */
    @ApiModelProperty("商号ID")
    private Long storeId;

    @ApiModelProperty("商号LOGO")
    private String storeLogo;

    @ApiModelProperty("商号名称")
    private String storeName;

    @ApiModelProperty("商号简介")
    private String summary;

    public GetStoreInfoByStaffResponse setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public GetStoreInfoByStaffResponse setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public GetStoreInfoByStaffResponse setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public GetStoreInfoByStaffResponse setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public Long getStoreId() {
        return storeId;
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
}

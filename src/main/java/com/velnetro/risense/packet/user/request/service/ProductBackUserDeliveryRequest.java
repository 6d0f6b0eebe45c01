/*
 * Records how a returned item is shipped back: the return-order ID, the courier name and tracking
 * number, and a contact name and phone. Values are stored exactly as given with no format checks.
 * Every setter returns this, so the request can be assembled in one chain.
 */
package com.velnetro.risense.packet.user.request.service;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class ProductBackUserDeliveryRequest extends Request {
    @ApiModelProperty("退货订单ID")
    private Long productBackId;

    @ApiModelProperty("退货物流公司名称")
    private String expressCompanyName;

    /**
     * Kept as a String rather than a number, so leading zeros and letters in a tracking number
     * survive unchanged.
     */
    @ApiModelProperty("退货物流单号")
    private String expressCode;

    @ApiModelProperty("退货联系人姓名")
    private String contactName;

    /**
     * Also a String, so a leading plus sign, spaces or dashes pass through as sent. No validation
     * happens here.
     */
    @ApiModelProperty("退货联系人电话")
    private String contactPhone;

    public ProductBackUserDeliveryRequest setContactName(String contactName) {
        this.contactName = contactName;
        return this;
    }

    public ProductBackUserDeliveryRequest setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
        return this;
    }

    public ProductBackUserDeliveryRequest setExpressCode(String expressCode) {
        this.expressCode = expressCode;
        return this;
    }

    public ProductBackUserDeliveryRequest setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
        return this;
    }

    public ProductBackUserDeliveryRequest setProductBackId(Long productBackId) {
        this.productBackId = productBackId;
        return this;
    }

    public Long getProductBackId() {
        return productBackId;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}

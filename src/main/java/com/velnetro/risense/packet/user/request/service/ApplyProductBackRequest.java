/*
 * Opens a return for a product of an order: order and product IDs, how many units go back, a
 * reason and proof images. Each setter returns this, so fields can be set in any order in one
 * chain. Nothing in this class validates them.
 */
package com.velnetro.risense.packet.user.request.service;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class ApplyProductBackRequest extends Request {
    @ApiModelProperty("订单ID")
    private Long orderId;

    @ApiModelProperty("商品ID")
    private Long productId;

    /**
     * A boxed Integer, so it may be null. No range check happens here, so zero, a negative count
     * or more than was ordered reaches the handler unchanged.
     */
    @ApiModelProperty("退货商品数量")
    private Integer productNum;

    @ApiModelProperty("申请理由")
    private String note;

    /**
     * Per the annotation this holds up to three image references joined by commas, for example
     * "a.jpg,b.jpg,c.jpg". This class does not enforce that limit.
     */
    @ApiModelProperty("凭证图片 逗号分隔 最多3张")
    private String img;

    public ApplyProductBackRequest setImg(String img) {
        this.img = img;
        return this;
    }

    public ApplyProductBackRequest setNote(String note) {
        this.note = note;
        return this;
    }

    public ApplyProductBackRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public ApplyProductBackRequest setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public ApplyProductBackRequest setProductNum(Integer productNum) {
        this.productNum = productNum;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Long getProductId() {
        return productId;
    }

    public Integer getProductNum() {
        return productNum;
    }

    public String getNote() {
        return note;
    }

    public String getImg() {
        return img;
    }
}

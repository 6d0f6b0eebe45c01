/*
 * Names the single product whose display-page details are wanted. The ID stays null until set, and
 * the setter returns this so it can be chained.
 */
package com.velnetro.risense.packet.user.request.product;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetProductShowPageInfoRequest extends Request {
    @ApiModelProperty("商品ID")
    private Long productId;

    public Long getProductId() {
        return productId;
    }

    public GetProductShowPageInfoRequest setProductId(Long productId) {
        this.productId = productId;
        return this;
    }
}

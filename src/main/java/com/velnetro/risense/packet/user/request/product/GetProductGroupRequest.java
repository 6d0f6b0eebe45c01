/*
 * Names the one product whose group data is requested. The boxed Long stays null until
 * setProductId is called, and the setter returns this for chaining.
 */
package com.velnetro.risense.packet.user.request.product;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetProductGroupRequest extends Request {
    @ApiModelProperty("商品ID")
    private Long productId;

    public Long getProductId() {
        return productId;
    }

    public GetProductGroupRequest setProductId(Long productId) {
        this.productId = productId;
        return this;
    }
}

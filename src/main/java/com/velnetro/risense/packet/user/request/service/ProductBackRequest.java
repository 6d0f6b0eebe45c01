/*
 * Identifies one return order by ID for operations that need nothing else about it. The ID is a
 * nullable Long, and the setter returns this for chaining.
 */
package com.velnetro.risense.packet.user.request.service;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class ProductBackRequest extends Request {
    @ApiModelProperty("退货订单ID")
    private Long productBackId;

    public ProductBackRequest setProductBackId(Long productBackId) {
        this.productBackId = productBackId;
        return this;
    }

    public Long getProductBackId() {
        return productBackId;
    }
}

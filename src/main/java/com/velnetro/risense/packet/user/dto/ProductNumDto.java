/*
 * Pairs a product id with a quantity. Setters return this so they can be chained, and getters
 * return the stored values.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ProductNumDto implements Serializable {
    @ApiModelProperty("商品ID")
    private Long productId;

    /**
     * productNum is a boxed Integer with no bounds check, so zero, negative or null quantities are
     * accepted as given.
     */
    @ApiModelProperty("商品数量")
    private Integer productNum;

    public ProductNumDto setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public ProductNumDto setProductNum(Integer productNum) {
        this.productNum = productNum;
        return this;
    }

    public Long getProductId() {
        return productId;
    }

    public Integer getProductNum() {
        return productNum;
    }
}

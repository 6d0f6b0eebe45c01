/*
 * Pairs a product id with its model string and a sortLevel used for ordering within a group.
 * Setters return this for chaining, and getters return the fields as stored.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ProductGroupProductDto implements Serializable {

    @ApiModelProperty("商品ID")
    private Long productId;

    @ApiModelProperty("商品型号")
    private String productModel;

    /**
     * sortLevel is a boxed Integer, and the class does no sorting itself. A null level would throw
     * NullPointerException in any comparator that unboxes it.
     */
    @ApiModelProperty("排序")
    private Integer sortLevel;

    public ProductGroupProductDto setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public ProductGroupProductDto setProductModel(String productModel) {
        this.productModel = productModel;
        return this;
    }

    public ProductGroupProductDto setSortLevel(Integer sortLevel) {
        this.sortLevel = sortLevel;
        return this;
    }

    public Long getProductId() {
        return productId;
    }

    public Integer getSortLevel() {
        return sortLevel;
    }

    public String getProductModel() {
        return productModel;
    }
}

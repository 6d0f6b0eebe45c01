/*
 * Carries the short form of a recommended product: ID, main picture, name and price, with setters
 * that return this for chaining.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Description:  推荐商品
 */
@ApiModel
public class StoreRecommendDto implements Serializable {

    /**
     * The four fields match the like-named product fields of ShopCartListDto in name and type, so
     * values can be copied across from getter to setter without conversion.
     */
    @ApiModelProperty("商品ID")
    private Long productId;
    @ApiModelProperty("商品主图")
    private String productMainPic;
    @ApiModelProperty("商品名称")
    private String productName;
    /**
     * Labeled as the selling price; a Long stored as given.
     */
    @ApiModelProperty("商品售价")
    private Long discountPrice;

    public StoreRecommendDto setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
        return this;
    }

    public StoreRecommendDto setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public StoreRecommendDto setProductMainPic(String productMainPic) {
        this.productMainPic = productMainPic;
        return this;
    }

    public StoreRecommendDto setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductMainPic() {
        return productMainPic;
    }

    public String getProductName() {
        return productName;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }
}

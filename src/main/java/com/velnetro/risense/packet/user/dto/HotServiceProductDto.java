/*
 * Summary of a featured service product for a listing: id, name, main picture, original price and
 * selling price. Chained setters return the same object, getters return fields as stored, and
 * there is no toString override.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class HotServiceProductDto implements Serializable {
    @ApiModelProperty("商品ID")
    private Long productId;

    @ApiModelProperty("商品名称")
    private String productName;

    @ApiModelProperty("商品主图")
    private String productMainPic;

    /**
     * price holds the list price and discountPrice the selling price; both are Long, and nothing
     * here checks that discountPrice does not exceed price.
     */
    @ApiModelProperty("原价")
    private Long price;

    /**
     * Both prices are boxed, so arithmetic on them in a caller unboxes them and throws
     * NullPointerException when either one is unset.
     */
    @ApiModelProperty("售价")
    private Long discountPrice;

    public HotServiceProductDto setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public HotServiceProductDto setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public HotServiceProductDto setProductMainPic(String productMainPic) {
        this.productMainPic = productMainPic;
        return this;
    }

    public HotServiceProductDto setPrice(Long price) {
        this.price = price;
        return this;
    }

    public HotServiceProductDto setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
        return this;
    }

    public HotServiceProductDto() {
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductMainPic() {
        return productMainPic;
    }

    public Long getPrice() {
        return price;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }
}

/*
 * Represents one row in a product list: id, name, main picture, list and sale price, model, a
 * visibility flag, freight and purchase points. It uses chainable setters that return this and
 * plain getters. Because it is Serializable, every field type must stay serializable for instances
 * to pass through Java serialization.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class ProductListDto implements Serializable {

    @ApiModelProperty("商品ID")
    private Long productId;

    @ApiModelProperty("商品名")
    private String productName;

    @ApiModelProperty("商品主图")
    private String productMainPic;

    /**
     * price and discountPrice hold independent values. Nothing checks that the sale price is at or
     * below the original price.
     */
    @ApiModelProperty("原价")
    private Long price;

    @ApiModelProperty("售价")
    private Long discountPrice;

    @ApiModelProperty("商品型号")
    private String productModel;

    /**
     * onShow is an Integer flag stored without a range check. Whether a product counts as shown
     * depends entirely on how readers interpret the value.
     */
    @ApiModelProperty("商品是否展示")
    private Integer onShow;

    @ApiModelProperty("运费")
    private Long freight;

    /**
     * addPoint is a Long kept as given, not computed from price or discountPrice.
     */
    @ApiModelProperty("购买商品增加的点数")
    private Long addPoint;

    /**
     * Returns this for chaining. Each setter has no side effect beyond its one assignment, so
     * chained calls can come in any order.
     */
    public ProductListDto setAddPoint(Long addPoint) {
        this.addPoint = addPoint;
        return this;
    }

    public ProductListDto setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
        return this;
    }

    public ProductListDto setFreight(Long freight) {
        this.freight = freight;
        return this;
    }

    public ProductListDto setOnShow(Integer onShow) {
        this.onShow = onShow;
        return this;
    }

    public ProductListDto setPrice(Long price) {
        this.price = price;
        return this;
    }

    public ProductListDto setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public ProductListDto setProductMainPic(String productMainPic) {
        this.productMainPic = productMainPic;
        return this;
    }

    public ProductListDto setProductModel(String productModel) {
        this.productModel = productModel;
        return this;
    }

    public ProductListDto setProductName(String productName) {
        this.productName = productName;
        return this;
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

    public String getProductModel() {
        return productModel;
    }

    public Integer getOnShow() {
        return onShow;
    }

    public Long getFreight() {
        return freight;
    }

    public Long getAddPoint() {
        return addPoint;
    }
}

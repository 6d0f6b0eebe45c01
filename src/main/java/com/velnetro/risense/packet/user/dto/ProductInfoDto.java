/*
 * Gathers the detail view of one product: names and pictures, list and sale price, sales count,
 * freight, origin, parameters, store, stock, a virtual flag and the points granted on purchase.
 * Each setter assigns one field and returns this, so a full record is built in a single chain, and
 * getters hand the values back unchanged. No value is computed or cross-checked here:
 * discountPrice may exceed price, and stock may be negative, without complaint.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ProductInfoDto implements Serializable {

    @ApiModelProperty("商品ID")
    private Long productId;

    @ApiModelProperty("商品名称")
    private String productName;

    /**
     * productPics packs several picture references into one comma-separated String, per its
     * annotation. The class neither splits nor validates it, and an empty string or null is stored
     * as given.
     */
    @ApiModelProperty("逗号分隔的商品滚动图")
    private String productPics;

    @ApiModelProperty("商品主图")
    private String productMainPic;

    /**
     * price and discountPrice are separate Long fields with no relation enforced. A reader wanting
     * the saving subtracts them; for example, price 1000 and discountPrice 800 give 200. Nothing
     * here computes that.
     */
    @ApiModelProperty("原价")
    private Long price;

    @ApiModelProperty("售价")
    private Long discountPrice;

    /**
     * historySales and stock are boxed Integer counters. Unboxing a null from either one to int
     * throws NullPointerException.
     */
    @ApiModelProperty("历史成交量")
    private Integer historySales;

    @ApiModelProperty("运费")
    private Long freight;

    @ApiModelProperty("发货地")
    private String origin;

    @ApiModelProperty("产品参数")
    private String parameter;

    @ApiModelProperty("所在店铺ID")
    private Long storeId;

    @ApiModelProperty("库存量")
    private Integer stock;

    /**
     * isVirtual is an Integer flag with no range check; the class attaches no meaning to its
     * values.
     */
    @ApiModelProperty("是否虚拟商品")
    private Integer isVirtual;

    /**
     * addPoint is stored as given and is never derived from price or discountPrice here.
     */
    @ApiModelProperty("购买商品增加的点数")
    private Long addPoint;

    public ProductInfoDto setAddPoint(Long addPoint) {
        this.addPoint = addPoint;
        return this;
    }

    public ProductInfoDto setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
        return this;
    }

    public ProductInfoDto setFreight(Long freight) {
        this.freight = freight;
        return this;
    }

    public ProductInfoDto setHistorySales(Integer historySales) {
        this.historySales = historySales;
        return this;
    }

    public ProductInfoDto setIsVirtual(Integer isVirtual) {
        this.isVirtual = isVirtual;
        return this;
    }

    public ProductInfoDto setOrigin(String origin) {
        this.origin = origin;
        return this;
    }

    public ProductInfoDto setParameter(String parameter) {
        this.parameter = parameter;
        return this;
    }

    public ProductInfoDto setPrice(Long price) {
        this.price = price;
        return this;
    }

    public ProductInfoDto setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public ProductInfoDto setProductMainPic(String productMainPic) {
        this.productMainPic = productMainPic;
        return this;
    }

    public ProductInfoDto setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public ProductInfoDto setProductPics(String productPics) {
        this.productPics = productPics;
        return this;
    }

    public ProductInfoDto setStock(Integer stock) {
        this.stock = stock;
        return this;
    }

    public ProductInfoDto setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPics() {
        return productPics;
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

    public Integer getHistorySales() {
        return historySales;
    }

    public Long getFreight() {
        return freight;
    }

    public String getOrigin() {
        return origin;
    }

    public String getParameter() {
        return parameter;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Integer getStock() {
        return stock;
    }

    public Integer getIsVirtual() {
        return isVirtual;
    }

    public Long getAddPoint() {
        return addPoint;
    }
}

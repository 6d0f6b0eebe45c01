/*
 * Holds one cart line: a product's ID, name, model, main picture, price and quantity, plus the
 * owning store's ID and name, its freight, a virtual-product flag and per-item points. Each setter
 * stores its argument unchanged and returns the same object, so a line can be built in one chained
 * call such as new ShopCartListDto().setProductId(7L).setProductNum(2). Getters hand the stored
 * values back, with null for anything never set. No total is derived: a quantity of 2 with a price
 * of 500 still stores 500, not 1000, so any sum over productNum is left to whoever reads the
 * object.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ShopCartListDto implements Serializable {
    @ApiModelProperty("商品ID")
    private Long productId;
    @ApiModelProperty("商品名称")
    private String productName;
    @ApiModelProperty("商品规格型号")
    private String productModel;
    @ApiModelProperty("商品主图")
    private String productMainPic;
    /**
     * Labeled as the actual selling price; stored as a whole-number Long with no unit conversion
     * in this class.
     */
    @ApiModelProperty("实际售价")
    private Long discountPrice;
    @ApiModelProperty("商品数量")
    private Integer productNum;
    @ApiModelProperty("商号ID")
    private Long storeId;
    @ApiModelProperty("商号名称")
    private String storeName;
    @ApiModelProperty("运费")
    private Long freight;
    /**
     * A flag kept as Integer rather than boolean, so it can also be null when never set; the class
     * gives no meaning to particular values.
     */
    @ApiModelProperty("是否虚拟商品")
    private Integer isVirtual;
    /**
     * Labeled as points added per item, so it is a per-unit figure that does not change with
     * productNum.
     */
    @ApiModelProperty("每件商品增加的积分")
    private Long addPoint;

    public ShopCartListDto setAddPoint(Long addPoint) {
        this.addPoint = addPoint;
        return this;
    }

    public ShopCartListDto setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
        return this;
    }

    public ShopCartListDto setFreight(Long freight) {
        this.freight = freight;
        return this;
    }

    public ShopCartListDto setIsVirtual(Integer isVirtual) {
        this.isVirtual = isVirtual;
        return this;
    }

    public ShopCartListDto setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public ShopCartListDto setProductMainPic(String productMainPic) {
        this.productMainPic = productMainPic;
        return this;
    }

    public ShopCartListDto setProductModel(String productModel) {
        this.productModel = productModel;
        return this;
    }

    public ShopCartListDto setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public ShopCartListDto setProductNum(Integer productNum) {
        this.productNum = productNum;
        return this;
    }

    public ShopCartListDto setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public ShopCartListDto setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductMainPic() {
        return productMainPic;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }

    public Integer getProductNum() {
        return productNum;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public Long getFreight() {
        return freight;
    }

    public Integer getIsVirtual() {
        return isVirtual;
    }

    public Long getAddPoint() {
        return addPoint;
    }
}

/*
 * One line of a shopping cart: product id, name, model, image, current price, quantity, address,
 * store, freight, a virtual flag and bonus points. Setters return this for chaining. Lombok's
 * @ToString generates a toString over the fields.
 */
package com.cytaza.server.packet.user.dto;

import lombok.ToString;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed serialization id.
 */
@ToString
public class ShopCartListDto implements Serializable {
    /**
     * 商品ID
     */
    private Long productId;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * 商品型号
     */
    private String productModel;

    /**
     * 商品首图
     */
    private String productMainPic;

    /**
     * 商品现价
     */
    private Long discountPrice;

    /**
     * 商品数量
     */
    private Integer productNum;

    /**
     * 商品地址
     */
    private String address;

    /**
     * 门店ID
     */
    private Long storeId;

    /**
     * 门店名称
     */
    private String storeName;

    /**
     * 运费
     */
    private Long freight;

    /**
     * 0 普通 1虚拟
     */
    private Integer isVirtual;

    /**
     * 新增加商品赠送的积分
     */
    private Long addPoint;

    public Long getAddPoint() {
        return addPoint;
    }

    public String getAddress() {
        return address;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }

    public Long getFreight() {
        return freight;
    }

    /**
     * The field is boxed, so null is distinct from the 0 and 1 values. The getter keeps the "Is"
     * in its name.
     */
    public Integer getIsVirtual() {
        return isVirtual;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductMainPic() {
        return productMainPic;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Null until set. Unboxing a null here to int, for example in a quantity sum, throws a
     * NullPointerException.
     */
    public Integer getProductNum() {
        return productNum;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returns this, so a cart line can be built in one chain, for example new
     * ShopCartListDto().setProductId(id).setProductNum(2).
     */
    public ShopCartListDto setAddPoint(Long addPoint) {
        this.addPoint = addPoint;
        return this;
    }

    public ShopCartListDto setAddress(String address) {
        this.address = address;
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

    /**
     * Stores any Integer as given, including null, zero or a negative count, because no range
     * check happens here.
     */
    public ShopCartListDto setProductNum(Integer productNum) {
        this.productNum = productNum;
        return this;
    }

    public ShopCartListDto setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    /**
     * Sets the name independently of setStoreId, so keeping the two matched is up to the caller.
     */
    public ShopCartListDto setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }
}

/*
 * Describes one recommended product: id, name, main picture, model, base price, discount price,
 * extra points, past sales and a virtual-goods flag. GetFuelPageResponse carries a list of these
 * in recommendProduct. Every setter returns this, so an item can be built in one chain, and every
 * field is a boxed type or a String that stays null until set.
 */
package com.cytaza.server.packet.user.response.v2.fuel;

import java.io.Serializable;

/**
 * 推荐商品的dto
 */
public class RecommendProducDto implements Serializable {

    /**
     * 商品ID
     */
    private Long productId;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * 商品图片
     */
    private String productMainPic;

    /**
     * 商品原价
     */
    private Long price;


    /**
     * 商品规格
     */
    private String productModel;

    /**
     * 附加积分数量
     */
    private Long addPoint;

    /**
     * 历史销量
     */
    private Integer historySales;

    /**
     * 是否虚拟商品
     */
    private Integer isVirtual;

    /**
     * 商品折扣价格
     */
    private Long discountPrice;

    /**
     * Extra points granted with the product, as a Long with no range check.
     */
    public Long getAddPoint() {
        return this.addPoint;
    }

    /**
     * The discount price is stored apart from price, and nothing here ensures it is lower than
     * price or uses the same unit.
     */
    public Long getDiscountPrice() {
        return this.discountPrice;
    }

    /**
     * Past sales are an Integer, so values beyond Integer.MAX_VALUE cannot be held.
     */
    public Integer getHistorySales() {
        return this.historySales;
    }

    /**
     * Integer flag, not boolean, so it is null when unset; its values are not checked.
     */
    public Integer getIsVirtual() {
        return this.isVirtual;
    }

    public Long getPrice() {
        return this.price;
    }

    public Long getProductId() {
        return this.productId;
    }

    public String getProductMainPic() {
        return this.productMainPic;
    }

    public String getProductModel() {
        return this.productModel;
    }

    public String getProductName() {
        return this.productName;
    }

    public RecommendProducDto setAddPoint(Long addPoint) {
        this.addPoint = addPoint;
        return this;
    }

    public RecommendProducDto setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
        return this;
    }

    public RecommendProducDto setHistorySales(Integer historySales) {
        this.historySales = historySales;
        return this;
    }

    public RecommendProducDto setIsVirtual(Integer isVirtual) {
        this.isVirtual = isVirtual;
        return this;
    }

    public RecommendProducDto setPrice(Long price) {
        this.price = price;
        return this;
    }

    public RecommendProducDto setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public RecommendProducDto setProductMainPic(String productMainPic) {
        this.productMainPic = productMainPic;
        return this;
    }

    public RecommendProducDto setProductModel(String productModel) {
        this.productModel = productModel;
        return this;
    }

    public RecommendProducDto setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    @Override
    public String toString() {
        // Prints discountPrice right after price and ahead of productModel, which differs from
        // declaration order.
        return "RecommendProducDto(productId=" + this.getProductId() + ", productName=" + this.getProductName() + ", productMainPic=" + this.getProductMainPic() + ", price=" + this.getPrice() + ", discountPrice=" + this.getDiscountPrice() + ", productModel=" + this.getProductModel() + ", addPoint=" + this.getAddPoint() + ", historySales=" + this.getHistorySales() + ", isVirtual=" + this.getIsVirtual() + ")";
    }

}

/*
 * Carries one recommended product for a store page: its id, main picture, name and discountPrice.
 * Setters return this for chaining, and toString covers all four fields.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class StoreRecommendDto  implements Serializable {

    private Long productId;

    private String productMainPic;

    private String productName;

    /**
     * A Long holds no fraction, so the price is in whole units of whatever scale the producer
     * used. It is null when unset.
     */
    private Long discountPrice;

    public Long getDiscountPrice() {
        return discountPrice;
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

    @Override
    public String toString() {
        return "StoreRecommendDto(productId=" + this.getProductId() + ", productMainPic=" + this.getProductMainPic() + ", productName=" + this.getProductName() + ", discountPrice=" + this.getDiscountPrice() + ")";
    }
}

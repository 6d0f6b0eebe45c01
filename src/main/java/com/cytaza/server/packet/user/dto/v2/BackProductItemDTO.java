/*
 * Serializable summary of one product: id, name, main picture reference, model and a discount
 * price. It is filled through setters that return this and printed by toString in field order.
 */
package com.cytaza.server.packet.user.dto.v2;

import java.io.Serializable;

public class BackProductItemDTO implements Serializable {

    private Long productId;

    private String productName;

    /**
     * Stored as text with no validation; a picture reference in whatever form the producer uses.
     */
    private String productMainPic;

    private String productModel;

    /**
     * Boxed Long with no currency or scale fixed here, so any division or formatting for display
     * is up to the caller; null if never set.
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

    public String getProductModel() {
        return productModel;
    }

    public String getProductName() {
        return productName;
    }

    public BackProductItemDTO setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
        return this;
    }

    public BackProductItemDTO setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public BackProductItemDTO setProductMainPic(String productMainPic) {
        this.productMainPic = productMainPic;
        return this;
    }

    public BackProductItemDTO setProductModel(String productModel) {
        this.productModel = productModel;
        return this;
    }

    public BackProductItemDTO setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    @Override
    public String toString() {
        return "BackProductItemDTO(" +
            "productId=" + getProductId() +
            ", productName=" + getProductName() +
            ", productMainPic=" + getProductMainPic() +
            ", productModel=" + getProductModel() +
            ", discountPrice=" + getDiscountPrice() +
            ")";
    }

}

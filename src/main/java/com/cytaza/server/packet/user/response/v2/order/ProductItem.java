/*
 * Describes one product line in an order, with id, name, model, main picture, quantity, discount
 * price and added points. Lombok @Getter adds the getters, and every setter returns this, so an
 * item can be filled in one chain from a new instance.
 */
package com.cytaza.server.packet.user.response.v2.order;

import lombok.Getter;

@Getter
public class ProductItem {
    private Long addPoint;

    private Long discountPrice;

    private Long id;

    /**
     * Integer, so an unset quantity is null rather than 0; arithmetic on it must check for null
     * before unboxing.
     */
    private Integer num;

    private String productMainPic;

    private String productModel;

    private String productName;

    public ProductItem setAddPoint(Long addPoint) {
        this.addPoint = addPoint;
        return this;
    }

    public ProductItem setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
        return this;
    }

    public ProductItem setId(Long id) {
        this.id = id;
        return this;
    }

    public ProductItem setNum(Integer num) {
        this.num = num;
        return this;
    }

    public ProductItem setProductMainPic(String productMainPic) {
        this.productMainPic = productMainPic;
        return this;
    }

    public ProductItem setProductModel(String productModel) {
        this.productModel = productModel;
        return this;
    }

    public ProductItem setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    /**
     * Lists all seven fields.
     */
    public String toString() {
        return "ProductItem(id=" + getId() + ", productName=" + getProductName() + ", num=" + getNum() + ", productMainPic=" + getProductMainPic() + ", discountPrice=" + getDiscountPrice() + ", productModel=" + getProductModel() + ", addPoint=" + getAddPoint() + ")";
    }
}

/*
 * Carries a product ID and a quantity for adding an item to a shopping cart. Setters return this
 * so calls can be chained, and the Swagger annotations describe each field.
 */
package com.velnetro.risense.packet.user.request.shopcart;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class AddToShopCartRequest extends Request {


    @ApiModelProperty("商品ID")
    private Long productId;
    @ApiModelProperty("商品数量")
    private Integer productNum;


    public AddToShopCartRequest setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    /**
     * The quantity is a boxed Integer, so an unset quantity stays null rather than zero.
     */
    public AddToShopCartRequest setProductNum(Integer productNum) {
        this.productNum = productNum;
        return this;
    }

    public Long getProductId() {
        return productId;
    }

    public Integer getProductNum() {
        return productNum;
    }

}

/*
 * Response payload carrying a single cart product total as a Long. The field stays null until
 * setProductCount is called, and that setter returns this so it can be chained.
 */
package com.velnetro.risense.packet.user.response.shopcart;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

@ApiModel
public class ShopCartCountResponse extends Response {

    //购物车商品总数
    private Long productCount;

    public ShopCartCountResponse setProductCount(Long productCount) {
        this.productCount = productCount;
        return this;
    }

    public Long getProductCount() {
        return productCount;
    }

}

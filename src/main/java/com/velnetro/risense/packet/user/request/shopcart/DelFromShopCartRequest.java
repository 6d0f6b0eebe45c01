/*
 * Carries a list of product IDs so that several products can be removed from a shopping cart in
 * one request.
 */
package com.velnetro.risense.packet.user.request.shopcart;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class DelFromShopCartRequest extends Request {

    @ApiModelProperty("商品ID")
    private List<Long> productIdList;

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through the
     * getter.
     */
    public DelFromShopCartRequest setProductIdList(List<Long> productIdList) {
        this.productIdList = productIdList;
        return this;
    }

    public List<Long> getProductIdList() {
        return productIdList;
    }
}

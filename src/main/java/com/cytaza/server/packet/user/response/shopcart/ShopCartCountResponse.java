/*
 * Response payload carrying a single count of products in the shopping cart. It is set through a
 * setter that returns this, so the call can be chained after construction.
 */
package com.cytaza.server.packet.user.response.shopcart;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

/**
 * @ClassName: ShopCartCountResponse
 */
@ToString
public class ShopCartCountResponse extends Response {

    /**
     * 购物车中商品总数
     */
    @Getter
    private Long productCount;

    public ShopCartCountResponse() {
        super();
    }

    public ShopCartCountResponse setProductCount(Long productCount) {
        this.productCount = productCount;

        return this;
    }
}

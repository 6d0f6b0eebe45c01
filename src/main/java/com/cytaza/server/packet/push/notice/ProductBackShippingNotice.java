/*
 * Push notice payload carrying one product-back order ID on top of BaseNotice; its setter returns
 * this for chaining.
 */
package com.cytaza.server.packet.push.notice;

import com.velnetro.risense.packet.push.BaseNotice;

/** 商品寄回发货通知 */
public class ProductBackShippingNotice extends BaseNotice<ProductBackShippingNotice> {
    private Long productBackOrderId;

    public Long getProductBackOrderId() {
        return productBackOrderId;
    }

    public ProductBackShippingNotice setProductBackOrderId(Long productBackOrderId) {
        this.productBackOrderId = productBackOrderId;
        return this;
    }

    @Override
    public String toString() {
        // Only productBackOrderId is printed, and an unset ID shows as null.
        return "ProductBackShippingNotice(productBackOrderId=" + this.getProductBackOrderId() + ")";
    }
}

/*
 * Payload telling a merchant about a product return, carrying only the return order's id, with a
 * chaining setter and a toString that prints it.
 */
package com.cytaza.server.packet.push.notice;

import com.velnetro.risense.packet.push.BaseNotice;

/**
 * 商家退货消息推送
 */
public class ProductBackNotice extends BaseNotice<ProductBackNotice> {
    private Long productBackOrderId;

    public Long getProductBackOrderId() {
        return productBackOrderId;
    }

    public ProductBackNotice setProductBackOrderId(Long productBackOrderId) {
        this.productBackOrderId = productBackOrderId;
        return this;
    }

    @Override
    public String toString() {
        return "ProductBackNotice(productBackOrderId=" + this.getProductBackOrderId() + ")";
    }
}

/*
 * v2 push entity that adds a product ID to BasePush, with a setter that returns this for chaining.
 */
package com.cytaza.server.packet.push.v2.entity.user;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/** 一个简单的, 只需要传递商品ID的推送通知 */
public class SysProductNotice extends BasePush<SysProductNotice> {

    /** 商品ID (物理标识) */
    private Long productId;


    public Long getProductId() {
        return productId;
    }

    public SysProductNotice setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    @Override
    public String toString() {
        // Prints productId only and leaves out the BasePush fields.
        return "SysProductNotice(productId=" + this.getProductId() + ")";
    }
}

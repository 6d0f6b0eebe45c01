/*
 * v2 push entity that adds one backOrderId to BasePush; setBackOrderId returns this, so it chains
 * with the inherited setters.
 */
package com.cytaza.server.packet.push.v2.entity.common;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/** 一个简单的, 只需要传递 寄回订单ID 的推送通知 */
public class ProductBackIdNotice extends BasePush<ProductBackIdNotice> {

    /** 寄回订单 ID (物理标识) */
    private Long backOrderId;



    public Long getBackOrderId() {
        return backOrderId;
    }

    public ProductBackIdNotice setBackOrderId(Long backOrderId) {
        this.backOrderId = backOrderId;
        return this;
    }

    @Override
    public String toString() {
        // Prints backOrderId only, not the BasePush fields.
        return "ProductBackIdNotice(backOrderId=" + this.getBackOrderId() + ")";
    }
}

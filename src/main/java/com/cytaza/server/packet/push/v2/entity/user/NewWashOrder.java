/*
 * v2 push entity carrying an order ID and a store ID on top of BasePush. It has the same shape as
 * NewPayedWashNoticeV2 but is a separate type.
 */
package com.cytaza.server.packet.push.v2.entity.user;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/**
 * 新洗车订单通知
 */
public class NewWashOrder extends BasePush<NewWashOrder> {

    /** 订单ID (物理标识) */
    private Long orderId;

    /** 店铺ID (物理标识) */
    private Long storeId;



    public Long getOrderId() {
        return orderId;
    }
    public Long getStoreId() {
        return storeId;
    }

    public NewWashOrder setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }
    /**
     * Returns this, so setOrderId(...).setStoreId(...) works in one expression.
     */
    public NewWashOrder setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String toString() {
        return "NewWashOrder(orderId=" + this.getOrderId() + ", storeId=" + this.getStoreId() + ")";
    }
}

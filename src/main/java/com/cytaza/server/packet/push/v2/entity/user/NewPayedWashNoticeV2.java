/*
 * v2 push entity carrying an order ID and a store ID on top of BasePush; both are boxed Longs that
 * stay null until set.
 */
package com.cytaza.server.packet.push.v2.entity.user;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/**
 * 洗车新订单支付完成通知
 */
public class NewPayedWashNoticeV2 extends BasePush<NewPayedWashNoticeV2> {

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

    public NewPayedWashNoticeV2 setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public NewPayedWashNoticeV2 setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String toString() {
        // Shows both IDs but none of the inherited BasePush fields.
        return "NewPayedWashNoticeV2(orderId=" + this.getOrderId() + ", storeId=" + this.getStoreId() + ")";
    }
}

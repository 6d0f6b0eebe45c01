/*
 * Payload announcing a paid car-wash order, carrying the order id and the store id; setters return
 * this for chaining.
 */
package com.cytaza.server.packet.push.notice;

import com.velnetro.risense.packet.push.BaseNotice;

public class NewPayedWashNotice extends BaseNotice<NewPayedWashNotice> {

    /**
     * Both ids are boxed Longs, so an unset one prints as null in toString.
     */
    private Long orderId;        //洗车订单id
    private Long storeId;        //商家id

    public Long getOrderId() {
        return this.orderId;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public NewPayedWashNotice setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public NewPayedWashNotice setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String toString() {
        return "NewPayedWashNotice(orderId=" + this.getOrderId() + ", storeId=" + this.getStoreId() + ")";
    }
}

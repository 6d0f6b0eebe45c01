/*
 * v2 push entity that adds a store ID to BasePush, with a setter that returns this for chaining.
 */
package com.cytaza.server.packet.push.v2.entity.user;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/** 赠送卡通知 */
public class CardGiftNotice extends BasePush<CardGiftNotice> {

    /** 店铺ID */
    private Long storeId;



    public Long getStoreId() {
        return storeId;
    }

    public CardGiftNotice setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String toString() {
        // Prints storeId only; the BasePush fields are omitted.
        return "CardGiftNotice(storeId=" + this.getStoreId() + ")";
    }
}

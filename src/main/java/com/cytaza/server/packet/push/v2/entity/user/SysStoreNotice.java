/*
 * v2 push entity that adds a store ID to BasePush; setStoreId returns this for chaining.
 */
package com.cytaza.server.packet.push.v2.entity.user;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/** 一个简单的, 只需要传递店铺ID的推送通知  */
public class SysStoreNotice extends BasePush<SysStoreNotice> {

    /** 店铺ID (物理标识) */
    private Long storeId;


    public Long getStoreId() {
        return storeId;
    }

    public SysStoreNotice setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String toString() {
        // Prints storeId only; noticeId, pushTime and type are omitted.
        return "SysStoreNotice(storeId=" + this.getStoreId() + ")";
    }
}

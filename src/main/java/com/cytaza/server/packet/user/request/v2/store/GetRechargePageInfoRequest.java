/*
 * Requests the recharge page data for a single store, identified by storeId; the setter returns
 * this so calls can be chained.
 */
package com.cytaza.server.packet.user.request.v2.store;

import com.cytaza.server.packet.user.request.common.Request;

public class GetRechargePageInfoRequest extends Request {
    /**
     * Boxed, so null when unset.
     */
    private Long storeId;

    public Long getStoreId() {
        return storeId;
    }

    public GetRechargePageInfoRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String toString() {
        return "GetRechargePageInfoRequest(" +
                "storeId=" + getStoreId() +
                ")";
    }
}

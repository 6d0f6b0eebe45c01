/*
 * Carries one store id, a nullable Long, as the sole input of a staff id lookup. The setter
 * returns this, and toString prints the id.
 */
package com.cytaza.server.packet.user.request.v2.chat;

import com.cytaza.server.packet.user.request.common.Request;

public class GetStaffIdRequest extends Request {
    /**
     * 门店id
     */
    private Long storeId;

    public Long getStoreId() {
        return storeId;
    }

    public GetStaffIdRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String toString() {
        return "GetStaffIdRequest(" +
                "storeId=" + getStoreId() +
                ")";
    }
}

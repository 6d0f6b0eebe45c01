/*
 * Adds a nullable storeId to the paging fields inherited from PageRequest. toString does not call
 * super.toString, so it prints storeId alone and none of the inherited state.
 */
package com.cytaza.server.packet.user.request.article;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class GetHistoryPushRequest extends PageRequest {
    private Long storeId;

    public Long getStoreId() {
        return this.storeId;
    }

    public GetHistoryPushRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String toString() {
        return "GetHistoryPushRequest(storeId=" + getStoreId() + ")";
    }
}

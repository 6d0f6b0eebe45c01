/*
 * Extends PageRequest with one nullable store id. Its toString prints only storeId and leaves out
 * the inherited PageRequest values.
 */
package com.cytaza.server.packet.user.request.v2.article;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class PageArticleRequest extends PageRequest {
    /**
     * 门店id
     */
    private Long storeId;

    public Long getStoreId() {
        return storeId;
    }

    public PageArticleRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String toString() {
        return "PageArticleRequest(" +
                "storeId=" + getStoreId() +
                ")";
    }
}

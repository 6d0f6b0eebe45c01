/*
 * Push payload announcing a store's articles: store ID, store name and a list of StoreArticleDto
 * entries, with setters that return this for chaining.
 */
package com.cytaza.server.packet.push.notice;

import com.cytaza.server.packet.push.BaseNotice;
import com.cytaza.server.packet.push.notice.dto.StoreArticleDto;

import java.util.List;

public class StoreArticlePush extends BaseNotice<StoreArticlePush> {
    /**
     * Stays null until setArticleList is called.
     */
    private List<StoreArticleDto> articleList;
    private Long storeId;
    private String storeName;

    public List<StoreArticleDto> getArticleList() {
        return articleList;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list appear
     * here.
     */
    public StoreArticlePush setArticleList(List<StoreArticleDto> articleList) {
        this.articleList = articleList;
        return this;
    }

    public StoreArticlePush setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public StoreArticlePush setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }
}

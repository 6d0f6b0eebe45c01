/*
 * Groups the StoreArticleListDto entries that are delivered together under one pushTime.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;
import java.util.List;

public class StoreArticlePushListDto implements Serializable {

    private String pushTime;
    private List<StoreArticleListDto> articleList;

    public List<StoreArticleListDto> getArticleList() {
        return articleList;
    }

    public String getPushTime() {
        return pushTime;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getArticleList. toString prints the list through each entry's own toString.
     */
    public StoreArticlePushListDto setArticleList(List<StoreArticleListDto> articleList) {
        this.articleList = articleList;
        return this;
    }

    public StoreArticlePushListDto setPushTime(String pushTime) {
        this.pushTime = pushTime;
        return this;
    }

    @Override
    public String toString() {
        return "StoreArticlePushListDto(articleList=" + this.getArticleList() + ", pushTime=" + this.getPushTime() + ")";
    }

}

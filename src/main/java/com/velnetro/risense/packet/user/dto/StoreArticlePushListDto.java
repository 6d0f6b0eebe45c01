/*
 * Groups the article summaries sent in one push with the push time, and prints both in toString.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
public class StoreArticlePushListDto implements Serializable {

    @ApiModelProperty("文章列表")
    private List<StoreArticleListDto> articleList;

    @ApiModelProperty("推送时间")
    private String pushTime;

    public List<StoreArticleListDto> getArticleList() {
        return articleList;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list are visible through
     * getArticleList.
     */
    public StoreArticlePushListDto setArticleList(List<StoreArticleListDto> articleList) {
        this.articleList = articleList;
        return this;
    }

    public String getPushTime() {
        return pushTime;
    }

    public StoreArticlePushListDto setPushTime(String pushTime) {
        this.pushTime = pushTime;
        return this;
    }

    /**
     * The list part comes from the list's own toString, which for the standard collections prints
     * each entry's toString, giving nested StoreArticleListDto(...) text; a null list prints as
     * null.
     */
    @Override
    public String toString() {
        return "StoreArticlePushListDto(articleList=" + this.getArticleList() + ", pushTime=" + this.getPushTime() + ")";
    }
}

/*
 * Summarizes one article for list display, without the body link or read count that
 * StoreArticleDto carries. It is the element type of StoreArticlePushListDto's articleList.
 * Setters return this for chaining, and toString prints all six fields through the getters.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class StoreArticleListDto implements Serializable {
    private Long articleId;
    private String title;
    private String summary;
    private String cover;
    /**
     * Both timestamps are plain strings taken as given. Any ordering by them depends on the
     * producer's format, since nothing here parses them.
     */
    private String createTime;
    private String modifyTime;

    public Long getArticleId() {
        return articleId;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Like the other setters, this one returns this. The return type is fixed to
     * StoreArticleListDto, so a chain keeps working on this class's setters.
     */
    public StoreArticleListDto setArticleId(Long articleId) {
        this.articleId = articleId;
        return this;
    }

    public StoreArticleListDto setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public StoreArticleListDto setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public StoreArticleListDto setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public StoreArticleListDto setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public StoreArticleListDto setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "StoreArticleListDto(articleId=" + this.getArticleId() + ", title=" + this.getTitle() + ", summary=" + this.getSummary() + ", cover=" + this.getCover() + ", createTime=" + this.getCreateTime() + ", modifyTime=" + this.getModifyTime() + ")";
    }
}

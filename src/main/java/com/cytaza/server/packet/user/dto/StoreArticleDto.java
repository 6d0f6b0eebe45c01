/*
 * Describes one article in full, including the contentURL its body is read from and a readNum
 * counter. Setters return this for chaining, and toString covers every field.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class StoreArticleDto implements Serializable {


    /**
     * id is an Integer here, whereas the list entry StoreArticleListDto keys articles by a Long
     * articleId. Moving an id between the two needs an explicit conversion.
     */
    private Integer id;
    private String title;
    private String cover;
    private String summary;
    private String contentURL;
    /**
     * createDate is kept as a string, so its format is whatever the producer wrote; nothing here
     * parses or validates it.
     */
    private String createDate;
    private Integer readNum;

    public String getContentURL() {
        return contentURL;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Integer getId() {
        return id;
    }

    public Integer getReadNum() {
        return readNum;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each setter returns this, so a full article can be assembled as new
     * StoreArticleDto().setId(1).setTitle(t).setCover(c) without temporaries.
     */
    public StoreArticleDto setContentURL(String contentURL) {
        this.contentURL = contentURL;
        return this;
    }

    public StoreArticleDto setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public StoreArticleDto setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public StoreArticleDto setId(Integer id) {
        this.id = id;
        return this;
    }

    public StoreArticleDto setReadNum(Integer readNum) {
        this.readNum = readNum;
        return this;
    }

    public StoreArticleDto setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public StoreArticleDto setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return "StoreArticleDto(id=" + this.getId() + ", title=" + this.getTitle() + ", cover=" + this.getCover() +
                ", summary=" + this.getSummary() + ", contentURL=" + this.getContentURL() + ", createDate=" + this.getCreateDate() +
                ", readNum=" + this.getReadNum() + ")";
    }
}

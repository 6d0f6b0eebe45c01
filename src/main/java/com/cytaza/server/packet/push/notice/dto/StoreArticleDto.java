/*
 * Serializable record of one store article, used as an element of StoreArticlePush's article list:
 * content URL, cover, creation date, ID, read count, summary and title. Every setter returns this,
 * so an entry can be built in one chain such as new StoreArticleDto().setId(5L).setTitle(t).
 */
package com.cytaza.server.packet.push.notice.dto;

import java.io.Serializable;

public class StoreArticleDto implements Serializable {

    private String contentURL;
    private String cover;
    /**
     * The creation date is kept as a String, so its format is whatever the producer wrote; nothing
     * here parses it.
     */
    private String createDate;
    private Long id;
    /**
     * Boxed Integer, so null means the read count was never set, which differs from zero.
     */
    private Integer readNum;
    private String summary;
    private String title;


    public String getContentURL() {
        return contentURL;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Long getId() {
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

    public StoreArticleDto setId(Long id) {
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
}

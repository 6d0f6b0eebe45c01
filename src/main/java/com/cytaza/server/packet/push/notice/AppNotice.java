/*
 * Payload for an app announcement with content, creation date, id, logo and title; setters chain
 * by returning this.
 */
package com.cytaza.server.packet.push.notice;

import com.cytaza.server.packet.push.BaseNotice;

public class AppNotice extends BaseNotice<AppNotice> {
    private String content;  //公告内容
    private String createDate;//创建时间
    private Long id;

    private String logo;

    private String title;  //公告标题

    public String getContent() {
        return this.content;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public Long getId() {
        return this.id;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Setters accept null and do no validation, so a chained build may leave any field unset.
     */
    public AppNotice setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * createDate is free-form text, separate from BaseNotice's time field, which records when the
     * push itself was sent.
     */
    public AppNotice setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public AppNotice setId(Long id) {
        this.id = id;
        return this;
    }

    public AppNotice setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public AppNotice setTitle(String title) {
        this.title = title;
        return this;
    }
}

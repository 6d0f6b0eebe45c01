/*
 * Carries one article comment for display: the commenter's nickname and avatar, the comment's text
 * and date, and an optional reply's text and date. The dates are plain strings passed through
 * unparsed, so their format is whatever the caller supplies. Every setter returns this, and
 * toString prints all six fields.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

/**
 * 文章评论
 */
public class ArticleCommentDto implements Serializable {

    private String userNickName;

    private String userAvatar;

    /**
     * Kept as a String, so this class does no date parsing or validation.
     */
    private String createDate;

    private String text;

    /**
     * replyText and replyDate are set independently, so nothing here keeps them both present or
     * both null.
     */
    private String replyText;

    private String replyDate;

    public String getCreateDate() {
        return createDate;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public String getReplyText() {
        return replyText;
    }

    public String getText() {
        return text;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    /**
     * Returns this, and so does each other setter, so one chain can fill every field.
     */
    public ArticleCommentDto setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public ArticleCommentDto setReplyDate(String replyDate) {
        this.replyDate = replyDate;
        return this;
    }

    public ArticleCommentDto setReplyText(String replyText) {
        this.replyText = replyText;
        return this;
    }

    public ArticleCommentDto setText(String text) {
        this.text = text;
        return this;
    }

    public ArticleCommentDto setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public ArticleCommentDto setUserNickName(String userNickName) {
        this.userNickName = userNickName;
        return this;
    }

    /**
     * Concatenates all six fields through their getters, and a null field prints as the text null.
     */
    public String toString() {
        return "ArticleCommentDto(userNickName=" + getUserNickName() + ", userAvatar=" + getUserAvatar() + ", createDate=" + getCreateDate() + ", text=" + getText() + ", replyText=" + getReplyText() + ", replyDate=" + getReplyDate() + ")";
    }
}

/*
 * Carries one comment on an article for display: who wrote it (nickname and avatar), when, and
 * what it says, plus an administrator's reply with its time. Dates are plain strings, so their
 * format is whatever the code that fills them chooses. Chained setters fill the object and getters
 * read it.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ArticleCommentDto implements Serializable {

    @ApiModelProperty(value = "用户昵称")
    private String userNickName;

    @ApiModelProperty(value = "用户头像")
    private String userAvatar;

    @ApiModelProperty(value = "评论时间")
    private String createDate;

    @ApiModelProperty(value = "评论内容")
    private String text;

    /**
     * The reply pair is independent of the comment fields, and both stay null when no reply has
     * been set.
     */
    @ApiModelProperty(value = "管理员回复内容")
    private String replyText;

    @ApiModelProperty(value = "管理员回复时间")
    private String replyDate;

    /**
     * Returns this so a caller can set all six fields in one chained expression.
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

    public String getUserNickName() {
        return this.userNickName;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getText() {
        return this.text;
    }

    public String getReplyText() {
        return this.replyText;
    }

    public String getReplyDate() {
        return this.replyDate;
    }
}

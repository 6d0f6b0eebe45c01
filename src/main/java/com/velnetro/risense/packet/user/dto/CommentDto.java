/*
 * Carries one comment on a moment: the comment id, the moment it belongs to, the commenter's uid
 * and nickname, the text, and the comment time as a string. Chained setters fill it and getters
 * read it back unchanged.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class CommentDto implements Serializable {

    @ApiModelProperty(value = "评论ID")
    private Long id;

    /**
     * Links the comment to its moment; only the id is carried, not the moment itself.
     */
    @ApiModelProperty(value = "朋友圈ID")
    private Long momentId;

    /**
     * The uid and commentUserName are set separately, so they match only if the caller sets them
     * from the same user.
     */
    @ApiModelProperty(value = "发出评论者的UID")
    private Long commentUid;

    @ApiModelProperty(value = "评论内容")
    private String text;

    @ApiModelProperty(value = "发出评论者的昵称")
    private String commentUserName;

    @ApiModelProperty(value = "评论时间")
    private String createDate;

    public CommentDto setCommentUid(Long commentUid) {
        this.commentUid = commentUid;
        return this;
    }

    public CommentDto setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
        return this;
    }

    public CommentDto setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public CommentDto setId(Long id) {
        this.id = id;
        return this;
    }

    public CommentDto setMomentId(Long momentId) {
        this.momentId = momentId;
        return this;
    }

    public CommentDto setText(String text) {
        this.text = text;
        return this;
    }

    public Long getId() {
        return this.id;
    }

    public Long getMomentId() {
        return this.momentId;
    }

    public Long getCommentUid() {
        return this.commentUid;
    }

    public String getText() {
        return this.text;
    }

    public String getCommentUserName() {
        return this.commentUserName;
    }

    public String getCreateDate() {
        return this.createDate;
    }
}

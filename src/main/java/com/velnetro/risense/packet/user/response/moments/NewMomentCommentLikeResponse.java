/*
 * Returns the ID of a newly posted comment or like on a moment, set through a chainable setter.
 */
package com.velnetro.risense.packet.user.response.moments;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class NewMomentCommentLikeResponse extends Response {

    @ApiModelProperty("新发表的朋友圈评论或点赞ID")
    private Long commentId;

    /**
     * The same field holds a comment ID or a like ID, so the caller must already know which kind
     * of action it sent.
     */
    public NewMomentCommentLikeResponse setCommentId(Long commentId) {
        this.commentId = commentId;
        return this;
    }

    public Long getCommentId() {
        return commentId;
    }
}

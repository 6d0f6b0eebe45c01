/*
 * Request body holding one ID that, per its annotation, may name either a comment or a like to
 * undo; the setter chains and stores it unchecked.
 */
package com.velnetro.risense.packet.user.request.moments;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class UnCommentRequest extends Request {
    @ApiModelProperty("评论或点赞ID")
    private Long commentId;

    public UnCommentRequest setCommentId(Long commentId) {
        this.commentId = commentId;
        return this;
    }

    public Long getCommentId() {
        return commentId;
    }
}

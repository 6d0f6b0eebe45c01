/*
 * Carries the single Long id for a new moment comment or like back to the client. setCommentId
 * returns this, and an unset id prints as "null".
 */
package com.cytaza.server.packet.user.response.moments;

import com.cytaza.server.packet.user.response.common.Response;

public class NewMomentCommentLikeResponse extends Response {

    /**
     * 评论或点赞id
     */
    private Long commentId;


    public Long getCommentId() {
        return commentId;
    }

    public NewMomentCommentLikeResponse setCommentId(Long commentId) {
        this.commentId = commentId;
        return this;
    }

    @Override
    public String toString() {
        return "NewMomentCommentLikeResponse(commentId=" + getCommentId() + ")";
    }
}

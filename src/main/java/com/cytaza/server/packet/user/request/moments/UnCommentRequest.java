/*
 * Holds one commentId with a setter that returns this for chaining; toString prints commentId=null
 * until the id is set.
 */
package com.cytaza.server.packet.user.request.moments;

import com.cytaza.server.packet.user.request.common.Request;

public class UnCommentRequest extends Request{

    private Long commentId;

    public Long getCommentId() {
        return
            this.commentId;
    }

    public UnCommentRequest setCommentId(Long commentId) {
        this.commentId = commentId;
        return this;
    }

    public String toString() {
        return "UnCommentRequest(commentId=" + this.getCommentId() + ")";
    }
}

/*
 * Carries a friend application: the id of the user to add and an optional note. Both are set
 * through setters that return this, so the two calls can be chained.
 */
package com.cytaza.server.packet.user.request.chat;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.ToString;

@ToString
public class ApplyFriendRequest extends Request {
    /**
     * 申请添加的好友id
     */
    @Getter
    private Long targetId;
    /**
     * 申请添加好友留言
     */
    @Getter
    private String applyNote;

    public ApplyFriendRequest setApplyNote(String applyNote) {
        this.applyNote = applyNote;
        return this;
    }

    public ApplyFriendRequest setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }
}

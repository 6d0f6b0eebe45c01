/*
 * Sets the remark shown for one friend: targetUid picks the friend and remark holds the text. Both
 * are set through chaining setters and are null until set.
 */
package com.cytaza.server.packet.user.request.chat;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.ToString;

@ToString
public class SetFriendRemarkRequest extends Request {
    @Getter
    private Long targetUid;

    @Getter
    private String remark;

    public SetFriendRemarkRequest setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public SetFriendRemarkRequest setTargetUid(Long targetUid) {
        this.targetUid = targetUid;
        return this;
    }
}

/*
 * Carries the id of the group to leave, which is null until set. The setter returns this, and
 * toString prints only groupId.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.Request;

public class QuitGroupRequest extends Request {
    private Long groupId;

    public Long getGroupId() {
        return groupId;
    }

    public QuitGroupRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    @Override
    public String toString() {
        return "QuitGroupRequest(groupId=" + this.getGroupId() + ")";
    }
}

/*
 * Carries only the id of the group to dismiss, which is null until set. setGroupId returns this
 * for chaining.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 解散群
 */
public class DismissGroupRequest extends Request {
    private Long groupId;

    public Long getGroupId() {
        return groupId;
    }

    public DismissGroupRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    @Override
    public String toString() {
        // Prints only groupId, for example DismissGroupRequest(groupId=null) when unset.
        return "DismissGroupRequest(groupId=" + this.getGroupId() + ")";
    }
}

/*
 * Names a group and the list of user ids to add to it. Setters return this, so both can be set in
 * one chain.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.Request;

import java.util.List;

public class AddGroupUserRequest extends Request {
    private Long groupId;

    private List<Long> targetUserList;

    public Long getGroupId() {
        return groupId;
    }

    public List<Long> getTargetUserList() {
        return targetUserList;
    }

    public AddGroupUserRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * No default list exists, so targetUserList is null until set. The caller's list is stored as
     * is, duplicates included.
     */
    public AddGroupUserRequest setTargetUserList(List<Long> targetUserList) {
        this.targetUserList = targetUserList;
        return this;
    }

    @Override
    public String toString() {
        return "AddGroupUserRequest(groupId=" + this.getGroupId() + ", targetUserList=" + this.getTargetUserList() + ")";
    }
}

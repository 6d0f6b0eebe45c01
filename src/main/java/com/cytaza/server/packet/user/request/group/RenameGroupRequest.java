/*
 * Pairs a group id with a new name for that group. Both start null, the setters chain, and no
 * length or blank check is made here.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.Request;

public class RenameGroupRequest extends Request {
    private Long groupId;

    private String newName;

    public Long getGroupId() {
        return groupId;
    }

    public String getNewName() {
        return newName;
    }

    public RenameGroupRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public RenameGroupRequest setNewName(String newName) {
        this.newName = newName;
        return this;
    }

    @Override
    public String toString() {
        // Prints newName before groupId, the reverse of field order, for example
        // RenameGroupRequest(newName=abc, groupId=4).
        return "RenameGroupRequest(newName=" + this.getNewName() + ", groupId=" + this.getGroupId() + ")";
    }
}

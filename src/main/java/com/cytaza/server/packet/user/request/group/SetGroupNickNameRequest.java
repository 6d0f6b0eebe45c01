/*
 * Pairs a group id with a nickname string for that group. Both are null until set, the setters
 * chain, and the nickname is not checked for length or blanks.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.Request;

public class SetGroupNickNameRequest extends Request {

    private Long groupId;

    private String groupNickName;

    public Long getGroupId() {
        return groupId;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public SetGroupNickNameRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public SetGroupNickNameRequest setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
        return this;
    }

    @Override
    public String toString() {
        // Prints groupNickName before groupId, so an unset nickname shows as groupNickName=null at
        // the front.
        return "SetGroupNickNameRequest(groupNickName=" + this.getGroupNickName() + ", groupId=" + this.getGroupId() + ")";
    }
}

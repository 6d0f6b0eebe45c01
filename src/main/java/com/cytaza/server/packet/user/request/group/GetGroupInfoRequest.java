/*
 * Carries the id of the group whose details are requested. It is the only field and is null until
 * set.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 获取群详情
 */
public class GetGroupInfoRequest extends Request {
    private Long groupId;

    public Long getGroupId() {
        return groupId;
    }

    public GetGroupInfoRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    @Override
    public String toString() {
        // Example: setGroupId(12L) prints GetGroupInfoRequest(groupId=12).
        return "GetGroupInfoRequest(groupId=" + this.getGroupId() + ")";
    }
}

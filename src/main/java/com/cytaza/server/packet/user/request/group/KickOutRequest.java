/*
 * Names a group and the list of user ids to remove from it. Both are null until set, and the
 * setters chain.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.Request;

import java.util.List;

public class KickOutRequest extends Request {
    private Long groupId;

    private List<Long> targetIds;

    public Long getGroupId() {
        return groupId;
    }

    public List<Long> getTargetIds() {
        return targetIds;
    }

    public KickOutRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    /**
     * The list is stored without copying, so later changes to the caller's list show up in
     * getTargetIds and toString.
     */
    public KickOutRequest setTargetIds(List<Long> targetIds) {
        this.targetIds = targetIds;
        return this;
    }

    @Override
    public String toString() {
        return "KickOutRequest(groupId=" + this.getGroupId() + ", targetIds=" + this.getTargetIds() + ")";
    }
}

/*
 * Pairs a group id with an applyState value. Unlike GroupApplyRequest, applyState starts at 1, so
 * a request that never calls setApplyState still carries 1.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.constant.IF;
import com.cytaza.server.packet.user.request.common.Request;

public class SetGroupNoticeRequest extends Request implements IF {

    private Long groupId;

    private Integer applyState = 1;

    public Integer getApplyState() {
        return applyState;
    }

    public Long getGroupId() {
        return groupId;
    }

    /**
     * Passing null replaces the default 1 with null, and no other value is checked.
     */
    public SetGroupNoticeRequest setApplyState(Integer applyState) {
        this.applyState = applyState;
        return this;
    }

    public SetGroupNoticeRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    @Override
    public String toString() {
        return "SetGroupNoticeRequest(applyState=" + this.getApplyState() + ", groupId=" + this.getGroupId() + ")";
    }

}

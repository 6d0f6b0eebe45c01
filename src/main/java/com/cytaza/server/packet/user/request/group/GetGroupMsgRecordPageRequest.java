/*
 * Extends PageRequest with a single target id for paging through group message records.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class GetGroupMsgRecordPageRequest extends PageRequest {

    private Long targetId;

    public Long getTargetId() {
        return targetId;
    }

    public GetGroupMsgRecordPageRequest setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }

    @Override
    public String toString() {
        // Prints targetId only and skips whatever PageRequest holds, since super.toString() is not
        // called.
        return "GetGroupMsgRecordPageRequest(targetId=" + this.getTargetId() + ")";
    }
}

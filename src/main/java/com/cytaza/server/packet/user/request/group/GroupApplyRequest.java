/*
 * Pairs an application id with a state value for a group application. Both are null until set, and
 * the setters chain.
 */
package com.cytaza.server.packet.user.request.group;

import com.cytaza.server.packet.user.constant.IF;
import com.cytaza.server.packet.user.request.common.Request;

/**
 * @ClassName GroupApplyRequest
 * @Description 请求 实体
 */
public class GroupApplyRequest extends Request implements IF {
    private Integer applyState;
    private Long applyId;

    public Long getApplyId() {
        return applyId;
    }

    public Integer getApplyState() {
        return applyState;
    }

    public GroupApplyRequest setApplyId(Long applyId) {
        this.applyId = applyId;
        return this;
    }

    /**
     * applyState is a plain Integer with no default and no range check here, so any value, or
     * null, passes through unchanged.
     */
    public GroupApplyRequest setApplyState(Integer applyState) {
        this.applyState = applyState;
        return this;
    }

    @Override
    public String toString() {
        return "GroupApplyRequest(applyState=" + this.getApplyState() + ", applyId=" + this.getApplyId() + ")";
    }

}

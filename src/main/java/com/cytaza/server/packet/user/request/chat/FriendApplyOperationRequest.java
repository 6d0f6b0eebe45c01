/*
 * Carries a decision on one friend application: the application id and the new state, set through
 * chaining setters.
 */
package com.cytaza.server.packet.user.request.chat;

import com.cytaza.server.packet.user.constant.IF;
import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.ToString;

@ToString
public class FriendApplyOperationRequest extends Request implements IF {

    /**
     * 好友申请id
     */
    @Getter
    private Long applyId;

    /**
     * No default, so applyState stays null until setApplyState is called, and nothing here checks
     * which values are allowed.
     */
    @Getter
    private Integer applyState;

    public FriendApplyOperationRequest setApplyId(Long applyId) {
        this.applyId = applyId;
        return this;
    }

    public FriendApplyOperationRequest setApplyState(Integer applyState) {
        this.applyState = applyState;
        return this;
    }
}

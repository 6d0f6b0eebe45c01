/*
 * Request packet for checking the status of a day-card gift, holding the giver's user ID, the
 * recipient's user ID and the given card's ID. All three start as null, and each setter returns
 * this, so the request can be built in one chain.
 */
package com.cytaza.server.packet.user.request.card;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 检查赠送状态请求包
 */
public class CheckGiftStatusRequest extends Request {
    /**
     * 赠送人id
     */
    private Long fromUid;
    /**
     * 赠送对象id
     */
    private Long targetUid;
    /**
     * 赠送天卡id
     */
    private Long fromCardId;

    public Long getFromCardId() {
        return fromCardId;
    }

    public Long getFromUid() {
        return fromUid;
    }

    public Long getTargetUid() {
        return targetUid;
    }

    public CheckGiftStatusRequest setFromCardId(Long fromCardId) {
        this.fromCardId = fromCardId;
        return this;
    }

    public CheckGiftStatusRequest setFromUid(Long fromUid) {
        this.fromUid = fromUid;
        return this;
    }

    public CheckGiftStatusRequest setTargetUid(Long targetUid) {
        this.targetUid = targetUid;
        return this;
    }

    /**
     * Prints the giver, recipient and card IDs in that order, with null for unset ones.
     */
    @Override
    public String toString() {
        return "CheckGiftStatusRequest(fromUid=" + getFromUid() + ", targetUid=" + getTargetUid() + ", fromCardId=" + getFromCardId() + ")";
    }
}

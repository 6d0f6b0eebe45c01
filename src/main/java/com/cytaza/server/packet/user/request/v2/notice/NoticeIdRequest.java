/*
 * Wraps a single notice id, null until the chained setter stores a value.
 */
package com.cytaza.server.packet.user.request.v2.notice;

import com.cytaza.server.packet.user.request.common.Request;

public class NoticeIdRequest extends Request {
    /**
     * 通知id
     */
    private Long noticeId;

    public Long getNoticeId() {
        return noticeId;
    }

    public NoticeIdRequest setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
        return this;
    }

    @Override
    public String toString() {
        return "NoticeIdRequest(noticeId=" + getNoticeId() + ")";
    }
}

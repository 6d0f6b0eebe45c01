/*
 * Holds a list of Long ids, null until setNoticeIds stores the caller's own list object; toString
 * prints the list, e.g. ConfNoticeRequest(noticeIds=[1, 2]).
 */
package com.cytaza.server.packet.user.request.notice;

import com.cytaza.server.packet.user.request.common.Request;

import java.util.List;

public class ConfNoticeRequest extends Request{

    private List<Long> noticeIds;

    public List<Long> getNoticeIds() {
        return
            this.noticeIds;
    }

    public ConfNoticeRequest setNoticeIds(List<Long> noticeIds) {
        this.noticeIds = noticeIds;
        return this;
    }

    public String toString() {
        return "ConfNoticeRequest(noticeIds=" + this.getNoticeIds() + ")";
    }
}

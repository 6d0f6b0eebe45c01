/*
 * Notice payload with a title, a note text and a noticeId field held in this class, on top of
 * BaseNotice; setters return this for chaining.
 */
package com.cytaza.server.packet.push.notice;

import com.cytaza.server.packet.push.BaseNotice;

public class VirtualCardSendNotice extends BaseNotice<VirtualCardSendNotice> {
    private String note;
    private Long noticeId;
    private String title;

    public String getNote() {
        return note;
    }

    public Long getNoticeId() {
        return noticeId;
    }

    public String getTitle() {
        return title;
    }

    public VirtualCardSendNotice setNote(String note) {
        this.note = note;
        return this;
    }

    /**
     * A Long kept alongside title and note, and null until set.
     */
    public VirtualCardSendNotice setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
        return this;
    }

    public VirtualCardSendNotice setTitle(String title) {
        this.title = title;
        return this;
    }
}

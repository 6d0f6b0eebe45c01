/*
 * Payload for a car-wash machine fault push, carrying the fault reason, the fault notice's id and
 * a title, with chaining setters.
 */
package com.cytaza.server.packet.push.notice;

import com.velnetro.risense.packet.push.BaseNotice;

/**
 * 洗车机故障时的推送
 */
public class CarWasherErrorNotice extends BaseNotice<CarWasherErrorNotice> {
    private String note;      //故障原因
    /**
     * noticeId is a boxed Long, so an unset id stays null rather than 0.
     */
    private Long noticeId;    //故障通知id
    private String title;    //故障标题

    public String getNote() {
        return this.note;
    }

    public Long getNoticeId() {
        return this.noticeId;
    }

    public String getTitle() {
        return this.title;
    }

    public CarWasherErrorNotice setNote(String note) {
        this.note = note;
        return this;
    }

    public CarWasherErrorNotice setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
        return this;
    }

    public CarWasherErrorNotice setTitle(String title) {
        this.title = title;
        return this;
    }
}

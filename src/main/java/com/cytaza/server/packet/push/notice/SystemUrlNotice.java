/*
 * System notice payload with a title, a note text and a URL, on top of BaseNotice; setters return
 * this for chaining.
 */
package com.cytaza.server.packet.push.notice;

import com.cytaza.server.packet.push.BaseNotice;

public class SystemUrlNotice extends BaseNotice<SystemUrlNotice> {
    private String note;
    private String title;
    private String url;

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public SystemUrlNotice setNote(String note) {
        this.note = note;
        return this;
    }

    public SystemUrlNotice setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The URL is stored as a raw string, and nothing here checks that it is well formed.
     */
    public SystemUrlNotice setUrl(String url) {
        this.url = url;
        return this;
    }
}

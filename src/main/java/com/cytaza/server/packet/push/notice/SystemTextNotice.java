/*
 * Plain system notice payload that holds only a title and a note text on top of BaseNotice, with
 * setters that return this for chaining.
 */
package com.cytaza.server.packet.push.notice;

import com.cytaza.server.packet.push.BaseNotice;

public class SystemTextNotice extends BaseNotice<SystemTextNotice> {
    private String note;
    private String title;

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public SystemTextNotice setNote(String note) {
        this.note = note;
        return this;
    }

    public SystemTextNotice setTitle(String title) {
        this.title = title;
        return this;
    }
}

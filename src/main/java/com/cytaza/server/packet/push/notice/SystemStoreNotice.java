/*
 * System notice payload pointing at one store: a title, a note text and the store ID, on top of
 * BaseNotice.
 */
package com.cytaza.server.packet.push.notice;

import com.cytaza.server.packet.push.BaseNotice;

public class SystemStoreNotice extends BaseNotice<SystemStoreNotice> {
    private String note;
    private Long storeId;
    private String title;

    public String getNote() {
        return note;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }

    public SystemStoreNotice setNote(String note) {
        this.note = note;
        return this;
    }

    /**
     * The ID is null while unset; each setter here returns this for chaining.
     */
    public SystemStoreNotice setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public SystemStoreNotice setTitle(String title) {
        this.title = title;
        return this;
    }
}

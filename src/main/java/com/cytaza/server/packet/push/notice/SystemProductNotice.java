/*
 * System notice payload pointing at one product: a title, a note text and the product ID, on top
 * of BaseNotice.
 */
package com.cytaza.server.packet.push.notice;

import com.cytaza.server.packet.push.BaseNotice;

public class SystemProductNotice extends BaseNotice<SystemProductNotice> {
    private String note;
    private Long productId;
    private String title;

    public String getNote() {
        return note;
    }

    public Long getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public SystemProductNotice setNote(String note) {
        this.note = note;
        return this;
    }

    /**
     * The ID is null while unset; like the other setters, this one returns this for chaining.
     */
    public SystemProductNotice setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public SystemProductNotice setTitle(String title) {
        this.title = title;
        return this;
    }
}

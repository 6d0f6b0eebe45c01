/*
 * Holds a staff id and a store id as boxed Longs that stay null until set; both setters return
 * this for chaining.
 */
package com.cytaza.server.packet.qrcode;

public class QrFuel {
    private Long staffId;
    private Long storeId;

    public Long getStaffId() {
        return staffId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public QrFuel setStaffId(Long staffId) {
        this.staffId = staffId;
        return this;
    }

    public QrFuel setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }
}

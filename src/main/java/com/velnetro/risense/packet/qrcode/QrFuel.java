/*
 * Holds a staff id and a store id for fuel scans; setters return the object so calls can be
 * chained.
 */
package com.velnetro.risense.packet.qrcode;

/**
 * @Describe  二维码加油
 */
public class QrFuel {
    private Long staffId;//员工id
    private Long storeId;//商号id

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

/*
 * Holds one store id with a chaining setter.
 */
package com.velnetro.risense.packet.qrcode;

public class QrStore {
    private Long storeId;

    public Long getStoreId() {
        return storeId;
    }

    public QrStore setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }
    
}

/*
 * Holds a single store id; its setter returns this so calls chain.
 */
package com.cytaza.server.packet.qrcode;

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

/*
 * Holds one user id; its setter returns this.
 */
package com.cytaza.server.packet.qrcode;

public class QrUserId {
    private Long uid;

    public Long getUid() {
        return uid;
    }

    public QrUserId setUid(Long uid) {
        this.uid = uid;
        return this;
    }
}

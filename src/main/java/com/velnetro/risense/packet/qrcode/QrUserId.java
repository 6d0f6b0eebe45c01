/*
 * Holds one user id read from a scan, with a chaining setter.
 */
package com.velnetro.risense.packet.qrcode;

/**
 * @Describe  扫码返回的用户id
 */
public class QrUserId {
    private  Long uid;//用户id

    public Long getUid() {
        return uid;
    }

    public QrUserId setUid(Long uid) {
        this.uid = uid;
        return this;
    }
}

/*
 * Holds one group id with a chaining setter.
 */
package com.velnetro.risense.packet.qrcode;

public class QrChatGroup {

    private  Long groupId;

    public Long getGroupId() {
        return groupId;
    }

    public QrChatGroup setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }
}

/*
 * Holds a single chat group id; its setter returns this so calls chain.
 */
package com.cytaza.server.packet.qrcode;

public class QrChatGroup {
    private Long groupId;

    public Long getGroupId() {
        return groupId;
    }

    public QrChatGroup setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }
}

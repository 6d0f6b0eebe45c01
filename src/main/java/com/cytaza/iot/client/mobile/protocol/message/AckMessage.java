/*
 * Command-153 packet that adds no fields and keeps the base body handling.
 */
package com.cytaza.iot.client.mobile.protocol.message;

import com.cytaza.iot.client.mobile.packet.BasePacket;

public class AckMessage extends BasePacket<AckMessage> {

    public AckMessage() {
        setCommand((short) 153);
    }
}

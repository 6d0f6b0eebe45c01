/*
 * Command-151 packet with no fields, relying entirely on the base packet's body handling.
 */
package com.cytaza.iot.client.mobile.protocol.message;

import com.cytaza.iot.client.mobile.packet.BasePacket;

public class HeartbeatMessage extends BasePacket<HeartbeatMessage> {

    public HeartbeatMessage() {
        setCommand((short) 151);
    }
}

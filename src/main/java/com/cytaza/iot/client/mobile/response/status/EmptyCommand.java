/*
 * Packet with no body: its frame is just the bytes 00 CB.
 */
package com.cytaza.iot.client.mobile.response.status;

import com.cytaza.iot.client.mobile.packet.BasePacket;

public class EmptyCommand extends BasePacket {

    public EmptyCommand() {
        super.setCommand((short) 0xCB);
    }
}

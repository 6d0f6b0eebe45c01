/*
 * Packet with no body: its frame is just the bytes 00 67.
 */
package com.cytaza.iot.client.mobile.response;

import com.cytaza.iot.client.mobile.packet.BasePacket;

public class AckResponse extends BasePacket<AckResponse> {

    public AckResponse() {
        super.setCommand((short) 0x67);
    }
}

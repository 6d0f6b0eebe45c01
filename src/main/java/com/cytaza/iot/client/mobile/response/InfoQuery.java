/*
 * Packet with no body: its frame is just the bytes 00 65.
 */
package com.cytaza.iot.client.mobile.response;

import com.cytaza.iot.client.mobile.packet.BasePacket;

public class InfoQuery extends BasePacket<InfoQuery> {

    public InfoQuery() {
        super.setCommand((short) 0x65);
    }
}

/*
 * Carries a two-byte big-endian counter under command 0xCC. For example, a counter of 258 encodes
 * as 01 02. decodeBody accepts exactly two bytes and returns false otherwise.
 */
package com.cytaza.iot.client.mobile.response.status;

import com.cytaza.iot.client.mobile.packet.BasePacket;

import com.google.common.primitives.Shorts;

public class ShortValue extends BasePacket {
    // 计数值
    private short counter;

    public ShortValue() {
        super.setCommand((short) 0xCC);
    }

    public short getCounter() {
        return counter;
    }

    @Override
    public byte[] encodeBody() {
        return Shorts.toByteArray(counter);
    }

    @Override
    public boolean decodeBody(byte[] body) {
        if (body.length == 2) {
            counter = Shorts.fromByteArray(body);
            return true;
        }
        return false;
    }
}

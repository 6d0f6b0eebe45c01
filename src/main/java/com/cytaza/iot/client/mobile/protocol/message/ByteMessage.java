/*
 * Command-152 packet whose body is a single flag byte. encodeBody writes it, and decodeBody
 * accepts only a one-byte body, rejecting any other length.
 */
package com.cytaza.iot.client.mobile.protocol.message;

import com.cytaza.iot.client.mobile.packet.BasePacket;

public class ByteMessage extends BasePacket<ByteMessage> {

    private byte flag;

    public ByteMessage() {
        setCommand((short) 152);
    }

    @Override
    public byte[] encodeBody() {
        return new byte[]{flag};
    }

    @Override
    public boolean decodeBody(byte[] data) {
        if (data.length == 1) {
            flag = data[0];
            return true;
        }
        return false;
    }

    public byte getFlag() {
        return flag;
    }
}

/*
 * Command-150 packet carrying one int, sent as four big-endian bytes. decodeBody rejects any body
 * that is not exactly four bytes, and setValue returns this for chaining.
 */
package com.cytaza.iot.client.mobile.protocol.message;

import com.cytaza.iot.client.mobile.packet.BasePacket;
import com.cytaza.library_socket.codec.HexUtils;

import com.google.common.primitives.Ints;

public class IntMessage extends BasePacket<IntMessage> {

    private int value;

    public IntMessage() {
        setCommand((short) 150);
    }

    @Override
    public byte[] encodeBody() {
        return Ints.toByteArray(value);
    }

    @Override
    public boolean decodeBody(byte[] data) {
        if (data.length == 4) {
            // Big-endian decode: bytes 00 00 01 02 give 258, matching what encodeBody writes for
            // 258.
            value = Ints.fromByteArray(HexUtils.copyRange(data, 0, 4));
            return true;
        }
        return false;
    }

    public IntMessage setValue(int value) {
        this.value = value;
        return this;
    }
}

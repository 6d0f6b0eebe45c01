/*
 * Message with command id 302 whose payload is exactly one value byte, defaulting to 3.
 */
package com.cytaza.app.client.mobile.codec.business.text;

import com.cytaza.app.client.mobile.packet.FluentTypedPacket;

public class ValueMessage extends FluentTypedPacket<ValueMessage> {

    private byte value = 3;

    public ValueMessage() {
        setCommandId((short)0x12E);
    }

    @Override
    public boolean parsePayload(byte[] payload) {
        // Payloads of any other length, including empty ones, are rejected.
        if (payload.length == 1) {
            value = payload[0];
            return true;
        }
        return false;
    }

    @Override
    public byte[] buildPayload() {
        return new byte[]{value};
    }

    public byte getValue() {
        return value;
    }

}

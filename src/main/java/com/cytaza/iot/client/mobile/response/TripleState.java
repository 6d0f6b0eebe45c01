/*
 * Carries three status bytes under command 0x69, sent in the order first, second, third.
 * decodeBody reads them back in that same order and accepts only a body of exactly three bytes; on
 * any other length it returns false and the fields stay unchanged.
 */
package com.cytaza.iot.client.mobile.response;

import com.cytaza.iot.client.mobile.packet.BasePacket;

/**
 * 三态状态上报
 */
public class TripleState extends BasePacket<TripleState> {
    private byte first;
    private byte second;
    private byte third;

    public TripleState() {
        super.setCommand((short) 0x69);
    }

    public byte getSecond() {
        return second;
    }

    public byte getThird() {
        return third;
    }

    public byte getFirst() {
        return first;
    }

    @Override
    public byte[] encodeBody() {
        return new byte[]{first, second, third};
    }

    @Override
    public boolean decodeBody(byte[] body) {
        if (body.length == 3) {
            first = body[0];
            second = body[1];
            third = body[2];
            return true;
        }
        return false;
    }
}

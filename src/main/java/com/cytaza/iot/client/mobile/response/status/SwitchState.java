/*
 * Carries one switch byte under command 0xCA. The value stays 0x01 until a one-byte body is
 * decoded, and other body lengths return false.
 */
package com.cytaza.iot.client.mobile.response.status;

import com.cytaza.iot.client.mobile.packet.BasePacket;

/**
 * 开关状态
 */
public class SwitchState extends BasePacket {
    // 开关状态
    private byte value = 0x01;

    public SwitchState() {
        super.setCommand((short) 0xCA);
    }

    public byte getValue() {
        return value;
    }

    @Override
    public byte[] encodeBody() {
        return new byte[]{value};
    }

    @Override
    public boolean decodeBody(byte[] body) {
        if (body.length == 1) {
            value = body[0];
            return true;
        }
        return false;
    }
}

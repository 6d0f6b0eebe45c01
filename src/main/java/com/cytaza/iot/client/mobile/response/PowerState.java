/*
 * Carries one power-state byte under command 0x66, so its frame is 00 66 followed by the state. A
 * body that is not exactly one byte is rejected and the state is left unchanged.
 */
package com.cytaza.iot.client.mobile.response;

import com.cytaza.iot.client.mobile.packet.BasePacket;

/**
 * 上下电状态上报
 */
public class PowerState extends BasePacket<PowerState> {
    private byte state;

    public PowerState() {
        super.setCommand((short) 0x66);
    }

    public byte getState() {
        return state;
    }

    @Override
    public byte[] encodeBody() {
        return new byte[]{state};
    }

    @Override
    public boolean decodeBody(byte[] body) {
        if (body.length == 1) {
            state = body[0];
            return true;
        }
        return false;
    }
}

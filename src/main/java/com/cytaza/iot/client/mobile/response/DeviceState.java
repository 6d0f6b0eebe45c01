/*
 * Carries one state byte under command 0x6A, so its frame is 00 6A followed by the state.
 * decodeBody accepts exactly one byte; anything else returns false and keeps the old state.
 */
package com.cytaza.iot.client.mobile.response;

import com.cytaza.iot.client.mobile.packet.BasePacket;

/**
 * 设备状态上报
 */
public class DeviceState extends BasePacket<DeviceState> {

    private byte state;

    public DeviceState() {
        super.setCommand((short) 0x6A);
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

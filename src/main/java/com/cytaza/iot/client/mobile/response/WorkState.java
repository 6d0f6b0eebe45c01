/*
 * Carries one work-state byte under command 0x68, so its frame is 00 68 followed by the state. A
 * body that is not exactly one byte returns false, and the state is left unchanged.
 */
package com.cytaza.iot.client.mobile.response;

import com.cytaza.iot.client.mobile.packet.BasePacket;

/**
 * 工作状态上报
 */
public class WorkState extends BasePacket<WorkState> {
    private byte state;

    public WorkState() {
        super.setCommand((short) 0x68);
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

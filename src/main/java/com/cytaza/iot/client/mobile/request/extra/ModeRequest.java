/*
 * Builds the packet with command 0xC9 and a two-byte body, mode then level; level defaults to
 * 0x3C. It extends raw BasePacket, so its own setters return ModeRequest for chaining.
 */
package com.cytaza.iot.client.mobile.request.extra;

import com.cytaza.iot.client.mobile.packet.BasePacket;

public class ModeRequest extends BasePacket {
    // 模式
    private byte mode = 0x00;
    // 强度值
    private byte level = 0x3C;

    public ModeRequest() {
        super.setCommand((short) 0xC9);
    }

    @Override
    public byte[] encodeBody() {
        return new byte[]{mode, level};
    }

    @Override
    public boolean decodeBody(byte[] body) {
        if (body.length == 2) {
            mode = body[0];
            level = body[1];
            return true;
        }
        return false;
    }

    public ModeRequest setMode(byte mode) {
        this.mode = mode;
        return this;
    }

    public ModeRequest setLevel(byte level) {
        this.level = level;
        return this;
    }
}

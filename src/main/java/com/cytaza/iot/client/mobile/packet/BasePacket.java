package com.cytaza.iot.client.mobile.packet;

import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

public abstract class BasePacket<T> {
    // 帧指令
    private short command;
    private byte[] frame;

    /**
     * 编码数据体
     *
     * @return 帧数据体
     */
    public byte[] encodeBody() {
        return new byte[0];
    }

    /**
     * 解码数据体
     *
     * @param body 帧数据体
     * @return 是否解码成功
     */
    public boolean decodeBody(byte[] body) {
        return body.length == 0;
    }

    /**
     * 获取指令帧
     *
     * @return 指令帧
     */
    public byte[] toFrame() {
        if (frame == null) {
            byte[] commands = Shorts.toByteArray(command);
            byte[] body = encodeBody();
            frame = Bytes.concat(commands, body);
        }
        return frame;
    }

    /**
     * 设置指令
     *
     * @param command 指令
     * @return 指令类
     */
    public T setCommand(short command) {
        this.command = command;
        return (T) this;
    }
}

package com.cytaza.iot.client.mobile.packet;

public abstract class PacketParser {
    protected boolean debug = true;

    /**
     * 解析数据包
     *
     * @param frame 包数据
     * @return 构建对象
     */
    public abstract BasePacket parse(byte[] frame);
}

package com.cytaza.iot.client.mobile.request;

import com.cytaza.iot.client.mobile.packet.BasePacket;
import com.cytaza.iot.client.mobile.protocol.packet.ByteUtils;

import base.util.data.bytes.ByteArrays;
import base.util.data.bytes.IntBytes;
import base.util.data.bytes.LongBytes;

public class TimeSyncRequest extends BasePacket<TimeSyncRequest> {
    private int interval;
    private long timestamp;

    public TimeSyncRequest() {
        super.setCommand((short) 0x64);
    }

    @Override
    public byte[] encodeBody() {
        return ByteArrays.concat(IntBytes.toBytes(interval), LongBytes.toBytes(timestamp));
    }

    @Override
    public boolean decodeBody(byte[] body) {
        if (body.length == 12) {
            interval = IntBytes.toInt(ByteUtils.slice(body, 0, 4));
            timestamp = LongBytes.toLong(ByteUtils.slice(body, 4, 8));
            return true;
        }
        return false;
    }

    public TimeSyncRequest setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public TimeSyncRequest setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}

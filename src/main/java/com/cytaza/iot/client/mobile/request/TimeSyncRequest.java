/*
 * Builds the packet with command 0x64. Its 12-byte body holds a big-endian 4-byte interval
 * followed by an 8-byte timestamp. BasePacket caches the frame on the first toFrame call, so
 * setInterval and setTimestamp must run before it.
 */
package com.cytaza.iot.client.mobile.request;

import com.cytaza.iot.client.mobile.packet.BasePacket;
import com.cytaza.library_socket.codec.HexUtils;

import com.google.common.primitives.Bytes;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

public class TimeSyncRequest extends BasePacket<TimeSyncRequest> {
    private int interval;
    private long timestamp;

    public TimeSyncRequest() {
        super.setCommand((short) 0x64);
    }

    @Override
    public byte[] encodeBody() {
        return Bytes.concat(Ints.toByteArray(interval), Longs.toByteArray(timestamp));
    }

    @Override
    public boolean decodeBody(byte[] body) {
        // A body of any length other than 12 returns false and leaves both fields as they were.
        if (body.length == 12) {
            interval = Ints.fromByteArray(HexUtils.copyRange(body, 0, 4));
            timestamp = Longs.fromByteArray(HexUtils.copyRange(body, 4, 8));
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

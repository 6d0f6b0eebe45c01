/*
 * Server acknowledgement of a sent message, command id 204. The body is one state byte, a
 * length-prefixed client message id, a length-prefixed server message id, then an eight-byte
 * big-endian send time. The ids are converted with the platform default charset through getBytes
 * and new String, and the prefixes are two-byte big-endian.
 */
package com.cytaza.library_socket.protocol.c2s;

import com.cytaza.library_socket.codec.BaseWarp;
import com.cytaza.library_socket.codec.HexUtils;

import com.google.common.primitives.Bytes;
import com.google.common.primitives.Longs;
import com.google.common.primitives.Shorts;

public class SendToOtherMessageResponse extends BaseWarp<SendToOtherMessageResponse> {
    
    private byte state = 0;
    private String clientMessageId;
    private String serverMessageId;
    private long messageSendTime;
    
    public SendToOtherMessageResponse() {
        super();
        setCmd((short) 204);
    }
    
    @Override
    public byte[] serializeBody() {
        return Bytes.concat(
                new byte[]{state},
                Shorts.toByteArray((short) clientMessageId.length()),
                clientMessageId.getBytes(),
                Shorts.toByteArray((short) serverMessageId.length()),
                serverMessageId.getBytes(),
                Longs.toByteArray(messageSendTime)
        );
    }
    
    @Override
    public boolean parseBody(byte[] data) {
        // Only emptiness is checked up front, although the fixed fields alone take 1 + 2 + 2 + 8 =
        // 13 bytes.
        if (data.length > 0) {
            state = data[0];
            // The client id starts at offset 3, the server id length follows it, and the server id
            // starts two bytes later.
            short length = Shorts.fromByteArray(HexUtils.copyRange(data, 1, 2));
            clientMessageId = new String(HexUtils.copyRange(data, 3, length));
            
            short serverIdLength = Shorts.fromByteArray(HexUtils.copyRange(data, 3 + length, 2));
            serverMessageId = new String(HexUtils.copyRange(data, 5 + length, serverIdLength));
            
            // The time follows both ids; with ids of 4 and 6 bytes it starts at 5 + 4 + 6 = 15, so
            // the body must be at least 23 bytes.
            messageSendTime = Longs.fromByteArray(HexUtils.copyRange(data, 5 + length + serverIdLength, 8));
            return true;
        }
        return false;
    }
    
    public String getClientMessageId() {
        return clientMessageId;
    }
    
    public long getMessageSendTime() {
        return messageSendTime;
    }
    
    public String getServerMessageId() {
        return serverMessageId;
    }
    
    public byte getState() {
        return state;
    }
    
    @Override
    public String toString() {
        return "C2SSendToOtherMessageRes(super=" + super.toString() + ", state=" + getState() + ", clientMessageId=" + getClientMessageId() + ", serverMessageId=" + getServerMessageId() + ", messageSendTime=" + getMessageSendTime() + ")";
    }
}

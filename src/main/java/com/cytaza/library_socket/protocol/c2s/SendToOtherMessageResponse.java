package com.cytaza.library_socket.protocol.c2s;

import com.cytaza.library_socket.codec.BaseWarp;
import com.cytaza.library_socket.codec.HexUtils;

import toolkit.base.lang.bytes.ByteArrays;
import toolkit.base.lang.bytes.LongBytes;
import toolkit.base.lang.bytes.ShortBytes;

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
        return ByteArrays.concat(
                new byte[]{},
                ShortBytes.toArray((short) clientMessageId.length()),
                clientMessageId.getBytes(),
                ShortBytes.toArray((short) serverMessageId.length()),
                serverMessageId.getBytes(),
                LongBytes.toArray(messageSendTime)
        );
    }
    
    @Override
    public boolean parseBody(byte[] data) {
        if (data.length > 0) {
            state = data[0];
            short length = ShortBytes.fromArray(HexUtils.copyRange(data, 1, 2));
            clientMessageId = new String(HexUtils.copyRange(data, 3, length));
            
            short serverIdLength = ShortBytes.fromArray(HexUtils.copyRange(data, 3 + length, 2));
            serverMessageId = new String(HexUtils.copyRange(data, 5 + length, serverIdLength));
            
            messageSendTime = LongBytes.fromArray(HexUtils.copyRange(data, 5 + length + serverIdLength, 8));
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

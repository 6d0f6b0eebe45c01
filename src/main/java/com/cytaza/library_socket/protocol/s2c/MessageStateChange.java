/*
 * Server notice that a message's state changed, command id 505: one state byte, then the message
 * id with no length prefix, which runs to the end of the body. Both directions convert the id with
 * the platform default charset.
 */
package com.cytaza.library_socket.protocol.s2c;

import com.cytaza.library_socket.codec.BaseWarp;
import com.cytaza.library_socket.codec.HexUtils;

import com.google.common.primitives.Bytes;

public class MessageStateChange extends BaseWarp<MessageStateChange> {
    
    private String messageId;
    private byte state;
    
    public MessageStateChange() {
        super();
        setCmd((short) 505);
    }
    
    @Override
    public byte[] serializeBody() {
        return Bytes.concat(
                new byte[]{state},
                messageId.getBytes()
        );
    }
    
    @Override
    public boolean parseBody(byte[] data) {
        if (data.length > 0) {
            state = data[0];
            // The id is every byte after the state byte, so for a body of 02 a b the state is 2
            // and the id is "ab".
            messageId = new String(HexUtils.copyRange(data, 1, data.length - 1));
            return true;
        }
        return false;
    }
    
    public String getMessageId() {
        return messageId;
    }
    
    public byte getState() {
        return state;
    }
    
    @Override
    public String toString() {
        return "S2CMessageStateChange(super=" + super.toString() + ", state=" + getState() + ", messageId=" + getMessageId() + ")";
    }
}

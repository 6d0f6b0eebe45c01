/*
 * Read request for a message, command id 107, whose body is just the message id with no length
 * prefix, so the id runs to the end of the frame.
 */
package com.cytaza.library_socket.protocol.c2s;

import com.cytaza.library_socket.codec.BaseWarp;

public class ReadMessageRequest extends BaseWarp<ReadMessageRequest> {
    
    private String messageId;
    
    public ReadMessageRequest() {
        super();
        setCmd((short) 107);
    }
    
    @Override
    public byte[] serializeBody() {
        // getBytes here and new String in parseBody use the platform default charset, not
        // WarpConstants.CHARSET as the login and send requests do.
        return messageId.getBytes();
    }
    
    @Override
    public boolean parseBody(byte[] data) {
        // An empty body fails the parse; otherwise every byte belongs to the message id.
        if (data.length > 0) {
            messageId = new String(data);
            return true;
        }
        return false;
    }
    
    public String getMessageId() {
        return messageId;
    }
    
    public ReadMessageRequest setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }
    
    @Override
    public String toString() {
        return "C2SReadMessageReq(super=" + super.toString() + ", messageId=" + getMessageId() + ")";
    }
}

/*
 * Outgoing chat message, command id 104: the body holds a length-prefixed message id, a
 * length-prefixed receiver id, then the text, which runs to the end of the body. All three are
 * encoded in WarpConstants.CHARSET, and each prefix is a two-byte big-endian count of encoded
 * bytes.
 */
package com.cytaza.library_socket.protocol.c2s;

import com.cytaza.library_socket.codec.BaseWarp;
import com.cytaza.library_socket.codec.HexUtils;
import com.cytaza.library_socket.codec.WarpConstants;

import com.google.common.base.Strings;
import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

public class SendToOtherMessageRequest extends BaseWarp<SendToOtherMessageRequest> {
    
    private String messageId;
    private String receiveId;
    private String message;
    
    public SendToOtherMessageRequest() {
        super();
        setCmd((short) 104);
    }
    
    @Override
    public byte[] serializeBody() {
        // A missing text or message id yields an empty body, not a partial one, and parseBody
        // rejects an empty body.
        if (Strings.isNullOrEmpty(message) || Strings.isNullOrEmpty(messageId)) {
            return new byte[0];
        }
        byte[] messageIdBytes = messageId.getBytes(WarpConstants.CHARSET);
        byte[] receiveIdBytes = receiveId.getBytes(WarpConstants.CHARSET);
        // For message id "m1", receiver "u2" and text "hi", with one byte per character, this
        // gives 00 02 m 1 00 02 u 2 h i, ten bytes in all.
        return Bytes.concat(
                Shorts.toByteArray((short) messageIdBytes.length),
                messageIdBytes,
                Shorts.toByteArray((short) receiveIdBytes.length),
                receiveIdBytes,
                message.getBytes(WarpConstants.CHARSET)
        );
    }
    
    @Override
    public boolean parseBody(byte[] data) {
        // More than four bytes are required because the two length prefixes alone take four.
        if (data.length > 4) {
            short length = Shorts.fromByteArray(HexUtils.copyRange(data, 0, 2));
            messageId = new String(HexUtils.copyRange(data, 2, length), WarpConstants.CHARSET);
            
            // The receiver length sits right after the message id, at offset 2 plus its length; in
            // the ten-byte example it is read at offset 4 and gives 2.
            short receiveIdLength = Shorts.fromByteArray(HexUtils.copyRange(data, 2 + length, 2));
            receiveId = new String(HexUtils.copyRange(data, 4 + length, receiveIdLength), WarpConstants.CHARSET);
            
            // The text begins after both ids and their prefixes and takes all remaining bytes; in
            // the example it starts at offset 8 and is 10 - 4 - 2 - 2 = 2 bytes long.
            message = new String(HexUtils.copyRange(data, 4 + length + receiveIdLength, data.length - 4 - length - receiveIdLength), WarpConstants.CHARSET);
            return true;
        }
        return false;
    }
    
    public String getMessage() {
        return message;
    }
    
    public String getMessageId() {
        return messageId;
    }
    
    public String getReceiveId() {
        return receiveId;
    }
    
    public SendToOtherMessageRequest setMessage(String message) {
        this.message = message;
        return this;
    }
    
    public SendToOtherMessageRequest setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }
    
    public SendToOtherMessageRequest setReceiveId(String receiveId) {
        this.receiveId = receiveId;
        return this;
    }
    
    @Override
    public String toString() {
        return "C2SSendToOtherMessageReq(super=" + super.toString() + ", messageId=" + getMessageId() + ", receiveId=" + getReceiveId() + ", message=" + getMessage() + ")";
    }
}

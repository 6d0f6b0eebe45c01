/*
 * Encodes and decodes a message-delivery request whose body carries a message id, a sender id and
 * the message text, each encoded with WarpConstants.CHARSET. The constructor sets command code 301
 * through BaseWarp. serializeBody writes the two ids behind two-byte big-endian lengths and
 * appends the text with no prefix. parseBody reverses this: it reads both length-prefixed ids and
 * treats every remaining byte as the text.
 */
package com.cytaza.library_socket.message;

import com.cytaza.library_socket.codec.BaseWarp;
import com.cytaza.library_socket.codec.HexUtils;
import com.cytaza.library_socket.codec.WarpConstants;

import com.google.common.base.Strings;
import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

public class SendToClientMessageReq extends BaseWarp<SendToClientMessageReq> {

    private String messageId;
    private String senderId;
    private String message;

    public SendToClientMessageReq() {
        setCmd((short) 301);
    }

    // body layout: [messageId length: 2][messageId][senderId length: 2][senderId][message]
    @Override
    public byte[] serializeBody() {
        // If any of the three fields is null or empty, the whole body is empty rather than
        // partial, and parseBody later rejects such a body because it is shorter than four bytes.
        if (Strings.isNullOrEmpty(message)
                || Strings.isNullOrEmpty(messageId)
                || Strings.isNullOrEmpty(senderId)) {
            return new byte[0];
        }
        byte[] messageIdBytes = messageId.getBytes(WarpConstants.CHARSET);
        byte[] senderIdBytes = senderId.getBytes(WarpConstants.CHARSET);
        return Bytes.concat(
                Shorts.toByteArray((short) messageIdBytes.length),
                messageIdBytes,
                Shorts.toByteArray((short) senderIdBytes.length),
                senderIdBytes,
                message.getBytes(WarpConstants.CHARSET)
        );
    }

    @Override
    public boolean parseBody(byte[] body) {
        // A body too short to hold both length fields is rejected before any length field is read. Example:
        // messageId "m1" and senderId "abc" with message "hi" gives 2+2+2+3+2 = 11 bytes.
        if (body.length >= 4) {
            short messageIdLength = Shorts.fromByteArray(HexUtils.copyRange(body, 0, 2));
            // A negative length fails, as does one that leaves no room for the senderId length
            // field. For the 11-byte example the check is 2+2+2 = 6 ≤ 11, so parsing goes on.
            if (messageIdLength < 0 || 2 + messageIdLength + 2 > body.length) {
                return false;
            }
            short senderIdLength = Shorts.fromByteArray(HexUtils.copyRange(body, 2 + messageIdLength, 2));
            // Continuing the example, senderIdLength 3 gives 2+2+2+3 = 9 ≤ 11, so the text gets
            // the remaining 11 − 9 = 2 bytes; an empty text also passes here.
            if (senderIdLength < 0 || 2 + 2 + messageIdLength + senderIdLength > body.length) {
                return false;
            }
            messageId = new String(HexUtils.copyRange(body, 2, messageIdLength), WarpConstants.CHARSET);
            senderId = new String(HexUtils.copyRange(body, 2 + 2 + messageIdLength, senderIdLength), WarpConstants.CHARSET);
            message = new String(HexUtils.copyRange(body, 2 + 2 + messageIdLength + senderIdLength, body.length - 2 - 2 - messageIdLength - senderIdLength), WarpConstants.CHARSET);
            return true;
        }
        return false;
    }

    public String getMessage() {
        return this.message;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public String getSenderId() {
        return this.senderId;
    }

    @Override
    public String toString() {
        return "S2CSendToClientMessageReq(super=" + super.toString() + ", messageId=" + this.getMessageId() + ", senderId=" + this.getSenderId() + ", message=" + this.getMessage() + ")";
    }
}

/*
 * Carries a message id back as the response with command code 302: serializeBody writes the id's
 * bytes in WarpConstants.CHARSET with no length prefix, and parseBody takes the whole body as the
 * id.
 */
package com.cytaza.library_socket.message;

import com.cytaza.library_socket.codec.BaseWarp;
import com.cytaza.library_socket.codec.WarpConstants;

import com.google.common.base.Strings;

public class SendToClientMessageRes extends BaseWarp<SendToClientMessageRes> {

    private String messageId;

    public SendToClientMessageRes() {
        setCmd((short) 302);
    }

    @Override
    public byte[] serializeBody() {
        // A null or empty id produces an empty body, which parseBody then reports as a failure and
        // leaves messageId untouched.
        if (Strings.isNullOrEmpty(messageId)) {
            return new byte[0];
        }
        return messageId.getBytes(WarpConstants.CHARSET);
    }

    @Override
    public boolean parseBody(byte[] body) {
        if (body.length > 0) {
            messageId = new String(body, WarpConstants.CHARSET);
            return true;
        }
        return false;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public SendToClientMessageRes setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    @Override
    public String toString() {
        return "S2CSendToClientMessageRes(super=" + super.toString() + ", messageId=" + this.getMessageId() + ")";
    }

}

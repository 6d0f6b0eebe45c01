/*
 * Text message with command id 301 whose payload is one code byte followed by UTF-8 text, after
 * the two-byte sub-command id handled by TypedPacket.
 */
package com.cytaza.app.client.mobile.codec.business.text;

import com.cytaza.app.client.mobile.packet.TypedPacket;

import java.nio.charset.Charset;

import com.cytaza.library_socket.codec.HexUtils;
import com.google.common.primitives.Bytes;

public class TextMessage extends TypedPacket<TextMessage, ValueMessage> {

    private byte code = 99;
    private String text;

    public TextMessage() {
        setCommandId((short)0x12D);
    }

    @Override
    public boolean parsePayload(byte[] payload) {
        // For example, payload 0x05 'h' 'i' gives code 5 and text "hi"; a lone code byte gives
        // empty text, and an empty payload is rejected.
        if (payload.length > 0) {
            code = payload[0];
            text = new String(HexUtils.copyRange(payload, 1, payload.length - 1), Charset.forName("UTF-8"));
            return true;
        }
        return false;
    }

    @Override
    public byte[] buildPayload() {
        // Text must be set before encoding, because getBytes is called on it.
        return Bytes.concat(new byte[]{code}, text.getBytes(Charset.forName("UTF-8")));
    }

    public TextMessage setCode(byte code) {
        this.code = code;
        return this;
    }

    public TextMessage setText(String text) {
        this.text = text;
        return this;
    }
}

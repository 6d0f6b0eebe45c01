/*
 * Carries a result code byte and then the message text, encoded in the platform default charset.
 * Both values start from ResultCode.SUCCESS.
 */
package com.cytaza.iot.client.mobile.response;

import com.cytaza.iot.client.mobile.packet.BasePacket;
import com.cytaza.library_socket.codec.HexUtils;
import com.cytaza.iot.client.mobile.result.ResultCode;

import com.google.common.primitives.Bytes;

public class MessageResponse extends BasePacket<MessageResponse> {
    // 响应码
    private byte code;
    // 异常信息
    private String message;

    public MessageResponse() {
        code = ResultCode.SUCCESS.code;
        message = ResultCode.SUCCESS.msg;
        super.setCommand((short) 0x6B);
    }

    public byte getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encodeBody() {
        return Bytes.concat(new byte[]{code}, message.getBytes());
    }

    @Override
    public boolean decodeBody(byte[] body) {
        // Decoding needs at least two bytes: a one-byte body returns false, and so does a body
        // holding only the code.
        if (body.length > 1) {
            code = body[0];
            message = new String(HexUtils.copyRange(body, 1, body.length - 1));
            return true;
        }
        return false;
    }
}

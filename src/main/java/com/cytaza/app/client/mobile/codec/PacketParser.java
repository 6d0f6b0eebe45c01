/*
 * Picks a Message2 subclass from the first two decrypted bytes, read as a big-endian command id,
 * then lets that message parse the remaining bytes. Null is returned for input shorter than two
 * bytes, for an unknown id, or for a body the chosen message rejects, which lets FrameDecoder try
 * its next parser.
 */
package com.cytaza.app.client.mobile.codec;

import com.cytaza.app.client.mobile.codec.base.Message2;
import com.cytaza.app.client.mobile.codec.base.MessageParser;
import com.cytaza.app.client.mobile.codec.system.heartbeat.HeartbeatMessage;
import com.cytaza.app.client.mobile.codec.system.ack.AckMessage;
import com.cytaza.app.client.mobile.codec.business.text.TextMessage;
import com.cytaza.app.client.mobile.codec.business.text.ValueMessage;
import com.cytaza.app.client.mobile.codec.business.command.CommandRequestMessage;
import com.cytaza.app.client.mobile.codec.business.command.CommandResponseMessage;
import com.cytaza.library_socket.codec.HexUtils;
import com.cytaza.base_common.log.AppLogger;
import com.google.common.primitives.Shorts;

public class PacketParser extends MessageParser {

    @Override
    public Message2 parse(byte[] bytes) {
        if (bytes == null || bytes.length < 2) {
            return null;
        }
        // For example, bytes 0x01 0x2D give 301, which routes to TextMessage.
        short commandId = Shorts.fromBytes(bytes[0], bytes[1]);
        boolean result = false;
        Message2 message;
        // The cases are decimal forms of the ids the message constructors set, for example 0xC9 is
        // 201 and 0x12D is 301.
        switch (commandId) {
            case 101:
                //心跳包
                message = new HeartbeatMessage();
                break;
            case 201:
                //ack
                message = new AckMessage();
                break;
            case 301:
                //纯文本消息
                message = new TextMessage();
                break;
            case 302:
                message = new ValueMessage();
                break;
            case 401:
                message = new CommandRequestMessage();
                break;
            case 402:
                message = new CommandResponseMessage();
                break;
            default:
                message = null;
                break;
        }
        if (this.debugEnabled) {
            AppLogger.info("解码出的包为:" + message);
        }
        if (message != null) {
            // Takes everything after the id, so a 2-byte input yields an empty body, which the
            // default Message2.parseBody used by heartbeat and ack accepts.
            byte[] data = HexUtils.copyRange(bytes,2, bytes.length-2);
            result = message.parseBody(data);
        }
        // The result stays false for an unknown id, so that case also returns null.
        if (result) {
            return message;
        } else {
            return null;
        }
    }
}

/*
 * Wraps a message's encoded bytes in the frame FrameDecoder expects: prefix, header, length,
 * encrypted body, a CRC16 over all of those, and a closing byte. A message whose getEncodedBytes
 * returns null writes nothing, and each written frame is flushed at once.
 */
package com.cytaza.app.client.mobile.codec;

import com.cytaza.app.client.mobile.codec.base.Message2;
import com.cytaza.iot.client.mobile.packet.PacketCodec;
import com.cytaza.library_socket.codec.HexUtils;
import com.cytaza.base_common.log.AppLogger;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;
import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

public class MessageEncoder extends MessageToByteEncoder<Message2> {

    protected boolean debugEnabled = false;

    @Override
    protected void encode(ChannelHandlerContext ctx, Message2 msg, ByteBuf out) {
        byte[] data = msg.getEncodedBytes();
        if (this.debugEnabled) {
            AppLogger.debug("start Encoder:" + msg);
            AppLogger.info("等待发出的数据:" + HexUtils.toHexString(data));
        }
        if (data != null) {
            // The length field holds the plain data length cast to short, taken before encryption.
            byte[] headerBytes = Bytes.concat(CodecConstants.EMPTY, CodecConstants.HEADER, Shorts.toByteArray((short)data.length));
            //把数据加密后重新组装一下
            byte[] dataPacket = Bytes.concat(headerBytes, PacketCodec.encrypt(data));
            // The CRC covers the header and the encrypted body but not the closing byte.
            byte[] packet = Bytes.concat(dataPacket, PacketCodec.crc16(dataPacket), new byte[]{0x16});
            if (this.debugEnabled) {
                AppLogger.info(""+HexUtils.toHexString(packet));
            }
            out.writeBytes(packet);
            ctx.flush();
        }
    }

    public MessageEncoder setDebugEnabled(boolean enable) {
        this.debugEnabled = enable;
        return this;
    }
}

/*
 * Serializes an outgoing BasePacket into the frame the decoder expects: marker, two-byte length,
 * encrypted body, a CRC16 over those three parts, and a 0x16 tail, then flushes the context. A
 * packet whose toFrame returns null writes nothing.
 */
package com.cytaza.iot.client.mobile.protocol;

import android.util.Log;

import com.cytaza.iot.client.mobile.packet.BasePacket;
import com.cytaza.iot.client.mobile.packet.PacketCodec;

import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * Client 用的编码器
 */
public class FrameEncoder extends MessageToByteEncoder<BasePacket> {
    private boolean debug = false;

    @Override
    protected void encode(ChannelHandlerContext ctx, BasePacket packet, ByteBuf out) {
        if (debug) {
            Log.d("MobileWarpEncoder","start Encoder:" + packet);
        }
        byte[] payloadBytes = packet.toFrame();
        if (payloadBytes != null) {
            // The length field counts the body bytes before encryption, narrowed to a short.
            payloadBytes = Bytes.concat(FrameConstants.markerBytes, Shorts.toByteArray((short) payloadBytes.length),
                    PacketCodec.encrypt(payloadBytes));
            payloadBytes = Bytes.concat(payloadBytes, PacketCodec.crc16(payloadBytes), new byte[]{0x16});
            out.writeBytes(payloadBytes);
            ctx.flush();
        }
    }
}

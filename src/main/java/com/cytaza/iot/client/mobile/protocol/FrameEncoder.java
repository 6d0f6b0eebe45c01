package com.cytaza.iot.client.mobile.protocol;

import android.util.Log;

import com.cytaza.iot.client.mobile.packet.BasePacket;
import com.cytaza.iot.client.mobile.packet.PacketCodec;

import common.base.util.bytes.ByteArrays;
import common.base.util.bytes.ShortBytes;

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
            payloadBytes = ByteArrays.concat(FrameConstants.markerBytes, ShortBytes.toBytes((short) payloadBytes.length),
                    PacketCodec.encrypt(payloadBytes));
            payloadBytes = ByteArrays.concat(payloadBytes, PacketCodec.crc16(payloadBytes), new byte[]{});
            out.writeBytes(payloadBytes);
            ctx.flush();
        }
    }
}

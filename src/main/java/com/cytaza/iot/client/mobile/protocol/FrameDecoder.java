/*
 * Cuts frames out of the byte stream and turns them into packets. It checks the four-byte marker,
 * reads a two-byte payload length, and waits until the payload, CRC and tail byte are all
 * buffered. It then verifies the CRC over the marker, length and still-encrypted payload, checks
 * the 0x16 tail, decrypts, and hands the plaintext to the PacketParser. A wrong marker makes it
 * skip ahead to the next possible marker start. Every path that yields no packet returns null.
 */
package com.cytaza.iot.client.mobile.protocol;

import android.util.Log;

import com.cytaza.iot.client.mobile.packet.BasePacket;
import com.cytaza.library_socket.codec.HexUtils;
import com.cytaza.iot.client.mobile.packet.PacketCodec;
import com.cytaza.iot.client.mobile.packet.PacketParser;

import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

/**
 * 无锁的方式
 */
public class FrameDecoder extends LengthFieldBasedFrameDecoder {
    private PacketParser converter;
    protected boolean debug = false;

    public FrameDecoder(PacketParser converter) {
        // 最大包长不超过 int16
        super(0x7FFF, 6, 2);
        this.converter = converter;
    }

    /**
     * Logs only when debug is on and returns obj unchanged, so every exit of decode can return
     * through it.
     */
    private Object logResult(Object obj, String crashMessage) {
        if (debug) {
            if (obj == null) {
                Log.e("MobileWarpDecoder", crashMessage);
            } else {
                Log.e("MobileWarpDecoder", "解析出来的数据:" + obj);
            }
        }
        return obj;
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf in) {
        // 字节还没准备好
        int readBytes = in.readableBytes();
        // With fewer than eight bytes buffered, nothing is consumed and null is returned until
        // more arrive.
        if (readBytes <= 7) {
            return logResult(null, "");
        }
        in.markReaderIndex();
        int originSize = readBytes;
        // 头信息
        int header = in.readInt();
        if (header != FrameConstants.magic) {
            if (debug) {
                Log.e("MobileWarpDecoder", "数据头错误,当前头信息为:" + HexUtils.toHexString(Bytes.concat(new byte[][]{})));
            }
            // Rewind to the frame start, drop its first byte, then scan for the first marker byte.
            // For example, with 10 bytes buffered and that byte at index 3, indexes 1 and 2 are
            // consumed and the reader is left on index 3 for the next call. If no match is found,
            // every buffered byte is discarded.
            in.resetReaderIndex();
            // 跳过这个错误的magic
            in.readByte();
            boolean finded = false;
            for (int i = 0; i < originSize - 1; i++) {
                in.markReaderIndex();
                byte current = in.readByte();
                if (current == FrameConstants.markerBytes[0]) {
                    in.resetReaderIndex();
                    finded = true;
                    break;
                }
            }
            if (finded) {
                return logResult(null, "数据错乱,但是已经找到可能的头信息");
            } else {
                return logResult(null, "数据错乱,且没找到头信息");
            }
        } else {
            short length = in.readShort();
            // 检查长度对不对
            if (in.readableBytes() < length + 3) {
                in.resetReaderIndex();
                return logResult(null, "数据长度错误,标记长度为:" + length + "" + in.readableBytes());
            } else {
                byte[] payload = new byte[length];
                in.readBytes(payload);
                short crc16 = Shorts.fromByteArray(PacketCodec.crc16(
                        Bytes.concat(FrameConstants.markerBytes, Shorts.toByteArray(length), payload)));
                // A CRC or tail mismatch returns null without rewinding, so the bad frame's bytes
                // stay consumed and it is dropped.
                if (in.readShort() != crc16) {
                    return logResult(null, "");
                }
                //tail
                if (in.readByte() != 0x16) {
                    return logResult(null, "");
                }
                payload = PacketCodec.decrypt(payload);
                if (debug) {
                    Log.e("MobileWarpDecoder", "解密出来的数据:" + HexUtils.toHexString(payload));
                }
                BasePacket packet = converter.parse(payload);
                if (packet != null) {
                    return logResult(packet, packet + "");
                } else {
                    return logResult(null, "数据包没有解析器解析");
                }
            }
        }
    }
}

/*
 * Turns inbound bytes into messages. It checks the 4-byte header, reads a 2-byte body length, and
 * checks both the CRC over header, length and body and the trailing 0x16. It then restores the
 * body with PacketScrambler.scramble and hands it to the WarpFactory. An incomplete frame resets
 * the reader index and waits for more data, while a bad CRC or end byte drops the frame that was
 * read.
 */
package com.cytaza.library_socket.codec;

import android.util.Log;

import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

public class WarpDecoder extends LengthFieldBasedFrameDecoder {

    /**
     * 4 + 4 + 2 + 1 = 11 bytes, so decode keeps waiting while 11 or fewer bytes are buffered.
     */
    private static final int MIN_FRAME_LENGTH = WarpConstants.HEADER_LENGTH + (Integer.SIZE / Byte.SIZE) + (Short.SIZE / Byte.SIZE) + (Byte.SIZE / Byte.SIZE);
    private final WarpFactory warpFactory;

    protected boolean debug;

    public WarpDecoder(WarpFactory warpFactory, boolean debug) {
        super(Integer.MAX_VALUE, 4, 2);
        this.warpFactory = warpFactory;
        this.debug = debug;
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
        final int MIN_FACE_64_LENGTH = MIN_FRAME_LENGTH;

        final int readableBytes = in.readableBytes();

        if (readableBytes <= MIN_FACE_64_LENGTH) {
            Log.e("IMClient", readableBytes + "");
            return null;
        }

        in.markReaderIndex();

        if (debug) {
            byte[] data = new byte[in.readableBytes()];
            in.readBytes(data);
            Log.d("IMClient", "" + HexUtils.toHexString(data));
            in.resetReaderIndex();
            in.markReaderIndex();
        }
        //头部判断 是否错位
        int head = in.readInt();
        if (head != WarpConstants.HEADER_INT) {
            Log.e("IMClient", "数据头错误,当前头信息为:" + HexUtils.toHexString(Bytes.concat(new byte[][]{})));
            in.resetReaderIndex();
            // On a header mismatch, the first byte is skipped and the following bytes are scanned
            // for the first header byte. The reader index is left on that byte so the next call
            // retries from there.
            in.readByte();

            for (int i = 0; i < readableBytes - 1; i++) {
                in.markReaderIndex();
                final byte bb = in.readByte();
                if (bb == WarpConstants.HEADER[0]) {
                    in.resetReaderIndex();
                    Log.e("IMClient", "数据错乱,但是已经找到可能的头信息");
                    return null;
                }
            }
            Log.e("IMClient", "数据错乱,且没找到头信息");
            return null;
        }

        //body长度 判断是否错误
        short length = in.readShort();
        int bodyLength = length & 0xFFFF;

        // Covers the body plus two CRC bytes and the end byte, so a 10-byte body needs 13 more
        // readable bytes after the length field.
        int needReadableLength = bodyLength + Short.SIZE / Byte.SIZE + Byte.SIZE / Byte.SIZE;

        if (in.readableBytes() < needReadableLength) {
            in.resetReaderIndex();
            Log.e("IMClient", " 数据长度错误," + "标记长度为:" + needReadableLength + "" + in.readableBytes());
            return null;
        }


        byte[] body = new byte[bodyLength];
        in.readBytes(body);

        short bodyCrc16 = in.readShort();

        byte[] crcHeader = Bytes.concat(WarpConstants.HEADER, Shorts.toByteArray(length), body);
        short crc16 = Shorts.fromByteArray(PacketScrambler.crc16(crcHeader));

        // The bytes of this frame are already consumed here, so a mismatch discards the frame
        // instead of waiting.
        if (bodyCrc16 != crc16) {
            Log.e("IMClient", "");
            return null;

        }
        byte bodyEffective = in.readByte();
        //结束位不对
        if (bodyEffective != 0x016) {
            Log.e("IMClient", "");
            return null;
        }
        //解密body



        byte[] unscrambled = PacketScrambler.scramble(body);

        if (debug) {
            Log.d("IMClient","解密出来的数据:"+HexUtils.toHexString(unscrambled));
        }

        return warpFactory.parse(unscrambled);
    }
}

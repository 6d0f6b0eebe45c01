/*
 * Turns inbound bytes into Message2 objects. It checks a fixed prefix, reads a two-byte length,
 * verifies a CRC16 and an end byte, decrypts the body and hands it to each registered parser in
 * turn. A frame is laid out as four prefix bytes, two header bytes, a big-endian short length,
 * that many encrypted bytes, a two-byte CRC over everything before it, and one end byte. Returning
 * null tells Netty to wait for more bytes. When the prefix does not match, bytes are skipped until
 * a possible prefix start is found.
 */
package com.cytaza.app.client.mobile.codec;

import com.cytaza.app.client.mobile.codec.base.Message2;
import com.cytaza.app.client.mobile.codec.base.MessageParser;
import com.cytaza.iot.client.mobile.packet.PacketCodec;
import com.cytaza.library_socket.codec.HexUtils;
import com.cytaza.base_common.log.AppLogger;
import com.google.common.base.Strings;
import com.google.common.primitives.Bytes;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Shorts;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FrameDecoder extends LengthFieldBasedFrameDecoder {

    protected boolean debugEnabled = false;
    /**
     * Parsers are tried in insertion order, and the constructor adds the first entry.
     */
    private List<MessageParser> parsers = Collections.synchronizedList(new LinkedList<MessageParser>());

    public FrameDecoder(MessageParser parser) {
        super(Short.MAX_VALUE, 6, 2);
        this.parsers.add(parser);
    }

    private Object logResult(Object obj, String message) {
        if (!Strings.isNullOrEmpty(message)) {
            AppLogger.info(message);
        }
        if (debugEnabled) {
            AppLogger.debug("解析出来的数据:" + obj);
        }
        return obj;
    }

    public FrameDecoder setDebugEnabled(boolean flag) {
        this.debugEnabled = flag;
        return this;
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf buffer) throws Exception {
        // Framing alone takes 11 bytes, so with 11 or fewer readable bytes no frame can be
        // complete; for example, a 5-byte body needs 16 bytes in all.
        int length = buffer.readableBytes();
        //这里判断全包长度为不小于12
        if (length <= 11) {
            //长度不够,继续等待
            return logResult(null, "");
        }
        //标记初始读位置
        buffer.markReaderIndex();
        // Dumps everything readable, then rewinds and re-marks so the parse below still starts at
        // the frame start.
        if (this.debugEnabled) {
            byte[] data = new byte[buffer.readableBytes()];
            buffer.readBytes(data);
            AppLogger.info(""+HexUtils.toHexString(data));
            buffer.resetReaderIndex();
            buffer.markReaderIndex();
        }
        int checksum = buffer.readInt();
        short headerCheckSum = buffer.readShort();
        if (checksum == CodecConstants.EMPTY_CHECKSUM && headerCheckSum == CodecConstants.HEADER_CHECKSUM) {
            //判定当前是数据包
            short dataLen = buffer.readShort();
            //数据还不够读取数据区和校验区
            if (buffer.readableBytes() < (dataLen + 2 + 1)) {
                // A frame needs the body plus 2 CRC bytes plus 1 end byte. Rewinding to the mark
                // keeps the partial frame for the next call; for example, dataLen 5 needs 8 more
                // bytes after the length field.
                buffer.resetReaderIndex();
                return logResult(null, "数据长度错误,标记长度为:" + dataLen + buffer.readableBytes());
            }
            byte[] data = new byte[dataLen];
            buffer.readBytes(data);
            short bodyCheckSum = buffer.readShort();
            // The CRC is recomputed over the prefix, header, length and the still-encrypted body,
            // which are the same bytes MessageEncoder checksums.
            byte[] dataBytes = Bytes.concat(CodecConstants.EMPTY, CodecConstants.HEADER, Shorts.toByteArray(dataLen), data);
            // On a mismatch the reader index is not reset, so this frame's bytes stay consumed and
            // the frame is dropped.
            if (bodyCheckSum != Shorts.fromByteArray(PacketCodec.crc16(dataBytes))) {
                return logResult(null, "");
            }
            //判断数据结束位是否正确
            byte endFlag = buffer.readByte();
            if (endFlag != (byte)0x16) {
                return logResult(null, "");
            }
            //解密数据区
            byte[] decodeBytes = PacketCodec.decrypt(data);
            if (this.debugEnabled) {
                AppLogger.debug("解密出来的数据:" + HexUtils.toHexString(decodeBytes));
            }
            // The first parser that returns a non-null message wins.
            for (MessageParser parser : parsers) {
                Message2 result = parser.parse(decodeBytes);
                if (result != null) {
                    return logResult(result, "");
                }
            }
            return logResult(null, "数据包没有解析器解析,当前解析器列表:" + parsers);
        } else {
            AppLogger.info("数据头错误,当前头信息为:" +
                    HexUtils.toHexString(Bytes.concat(Ints.toByteArray(checksum), Shorts.toByteArray(headerCheckSum))));
            //数据传送一定出错了
            buffer.resetReaderIndex();
            // Skips the first byte so the scan does not stop again at the failed position. It then
            // marks and reads each remaining byte; on a byte equal to the first prefix byte it
            // rewinds to that byte, so the next call retries from there.
            buffer.readByte();
            for (int i = 0; i < length - 1; i++) {
                buffer.markReaderIndex();
                if (buffer.readByte() == CodecConstants.EMPTY[0]) {
                    //重置到可能的头位置,等待下次重新解析
                    buffer.resetReaderIndex();
                    return logResult(null, "数据错乱,但是已经找到可能的头信息");
                }
            }
            //全都读完了,没找到头信息
            return logResult(null, "数据错乱,且没找到头信息");
        }
    }
}

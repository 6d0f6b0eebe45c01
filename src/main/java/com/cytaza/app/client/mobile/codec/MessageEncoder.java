package com.cytaza.app.client.mobile.codec;

import com.cytaza.app.client.mobile.codec.base.Message2;
import com.cytaza.app.client.mobile.codec.util.ByteUtil;
import com.cytaza.app.client.mobile.codec.util.PacketCipher;
import com.cytaza.base_common.log.AppLogger;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import static com.common.toolkit.core.bytes.ByteArrayUtil.bytesAppend;
import static com.common.toolkit.core.bytes.ShortByteUtil.shortToByte;

public class MessageEncoder extends MessageToByteEncoder<Message2> {

    protected boolean debugEnabled = false;

    @Override
    protected void encode(ChannelHandlerContext ctx, Message2 msg, ByteBuf out) {
        byte[] data = msg.getEncodedBytes();
        if (this.debugEnabled) {
            AppLogger.debug("start Encoder:" + msg);
            AppLogger.info("等待发出的数据:" + ByteUtil.toHexString(data));
        }
        if (data != null) {
            byte[] headerBytes = bytesAppend(CodecConstants.EMPTY, CodecConstants.HEADER, shortToByte((short)data.length));
            //把数据加密后重新组装一下
            byte[] dataPacket = bytesAppend(headerBytes, PacketCipher.encrypt(data));
            byte[] packet = bytesAppend(dataPacket, PacketCipher.checksum(dataPacket), new byte[]{});
            if (this.debugEnabled) {
                AppLogger.info(""+ByteUtil.toHexString(packet));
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

/*
 * Writes each BaseWarp as a frame made of the header, the body length as a short, the body passed
 * through PacketScrambler.unscramble, a CRC over those bytes, and the end byte 0x16.
 */
package com.cytaza.library_socket.codec;

import android.util.Log;

import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class WarpEncoder extends MessageToByteEncoder<BaseWarp> {
    protected boolean debug;

    public WarpEncoder(boolean debug) {

        this.debug = debug;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, BaseWarp msg, ByteBuf out) {
        byte[] body = msg.encode();

        if (debug){
            Log.d("IMClient","start Encoder"+":"+msg);
        }
        if (body != null) {
            //长度不能超过 Short,body 包含 cmd,version,bodyDataContent
            byte[] bodyContent = Bytes.concat(WarpConstants.HEADER, Shorts.toByteArray((short) body.length), PacketScrambler.unscramble(body));

            // The CRC covers the header and length as well as the transformed body, which is what
            // WarpDecoder recomputes. A 10-byte body yields a 19-byte frame.
            byte[] bytesWithCrc16 = Bytes.concat(bodyContent, PacketScrambler.crc16(bodyContent), new byte[]{0x16});

            if (debug) {
                Log.d("IMClient",""+HexUtils.toHexString(bytesWithCrc16));
            }

            out.writeBytes(bytesWithCrc16);

            ctx.flush();
        }

    }


}

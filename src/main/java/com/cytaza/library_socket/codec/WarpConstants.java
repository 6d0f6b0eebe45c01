/*
 * Frame constants shared by the encoder and decoder. HEADER_INT is the four header bytes read as
 * one big-endian int, which matches ByteBuf.readInt.
 */
package com.cytaza.library_socket.codec;

import com.google.common.primitives.Ints;

import java.nio.charset.Charset;

public class WarpConstants {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    static final byte[] HEADER = new byte[]{0x43, 0x59, 0x49, 0x4D};
    static final int HEADER_INT = Ints.fromByteArray(HEADER);

    static final int HEADER_LENGTH = HEADER.length;


}

/*
 * Holds the fixed frame prefix and header bytes that the encoder writes and the decoder checks,
 * plus their big-endian int and short forms so the decoder can compare them with single reads.
 */
package com.cytaza.app.client.mobile.codec;

import java.nio.charset.Charset;

import com.google.common.primitives.Ints;
import com.google.common.primitives.Shorts;

class CodecConstants {

    static final byte[] EMPTY = new byte[]{0x43, 0x59, 0x41, 0x50};
    static final int EMPTY_CHECKSUM = Ints.fromByteArray(EMPTY);
    static final byte[] HEADER = new byte[]{0x78, (byte)0xaa};
    static final short HEADER_CHECKSUM = Shorts.fromByteArray(HEADER);

    public static final Charset UTF8 = Charset.forName("UTF-8");


}

package com.cytaza.app.client.mobile.codec;

import java.nio.charset.Charset;

import static com.common.toolkit.core.bytes.IntByteUtil.byteToInt;
import static com.common.toolkit.core.bytes.ShortByteUtil.byteToShort;

class CodecConstants {

    static final byte[] EMPTY = new byte[]{};
    static final int EMPTY_CHECKSUM = byteToInt(EMPTY);
    static final byte[] HEADER = new byte[]{0x78, (byte)0xaa};
    static final short HEADER_CHECKSUM = byteToShort(HEADER);

    public static final Charset UTF8 = Charset.forName("UTF-8");


}

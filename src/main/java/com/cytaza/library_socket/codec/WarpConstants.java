package com.cytaza.library_socket.codec;

import java.nio.charset.Charset;

public class WarpConstants {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    static final byte[] HEADER = new byte[]{};
    static final int HEADER_INT = g.b.a.b.b.a(HEADER);

    static final int HEADER_LENGTH = HEADER.length;


}

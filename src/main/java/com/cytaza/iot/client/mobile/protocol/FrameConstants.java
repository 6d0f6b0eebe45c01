/*
 * Frame marker bytes and the same bytes packed into a big-endian int.
 */
package com.cytaza.iot.client.mobile.protocol;

import com.google.common.primitives.Ints;

class FrameConstants {

    static final byte markerBytes[] = new byte[]{0x43, 0x59, 0x49, 0x54};

    static final int magic = Ints.fromByteArray(markerBytes);
}

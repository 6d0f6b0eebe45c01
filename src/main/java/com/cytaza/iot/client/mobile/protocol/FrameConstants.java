package com.cytaza.iot.client.mobile.protocol;

import common.base.util.bytes.IntBytes;

class FrameConstants {

    static final byte markerBytes[] = new byte[]{};

    static final int magic = IntBytes.toInt(markerBytes);
}

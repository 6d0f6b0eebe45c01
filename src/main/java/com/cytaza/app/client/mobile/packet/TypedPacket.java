package com.cytaza.app.client.mobile.packet;

import com.cytaza.app.client.mobile.codec.base.Message2;
import com.cytaza.app.client.mobile.codec.util.ByteUtil;

import static com.common.toolkit.core.bytes.ByteArrayUtil.bytesAppend;
import static com.common.toolkit.core.bytes.ShortByteUtil.byteToShort;
import static com.common.toolkit.core.bytes.ShortByteUtil.shortToByte;

public abstract class TypedPacket<T extends TypedPacket, R extends FluentTypedPacket> extends Message2 {

    private short subCommandId;

    public abstract byte[] buildPayload();

    public abstract boolean parsePayload(byte[] body);

    @Override
    public byte[] buildBody() {
        return bytesAppend(shortToByte(subCommandId), buildPayload());
    }

    @Override
    public boolean parseBody(byte[] body) {
        if (body.length >= 2) {
            subCommandId = byteToShort(ByteUtil.slice(body, 0, 2));
            return parsePayload(ByteUtil.slice(body, 2, body.length - 2));
        }
        return false;
    }

    public short getSubCommandId() {
        return subCommandId;
    }

}

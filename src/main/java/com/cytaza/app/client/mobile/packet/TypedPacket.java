/*
 * Gives messages the same body layout as FluentTypedPacket, a two-byte big-endian sub-command id
 * then a subclass payload, but exposes getSubCommandId instead of a chaining setter.
 */
package com.cytaza.app.client.mobile.packet;

import com.cytaza.app.client.mobile.codec.base.Message2;
import com.cytaza.library_socket.codec.HexUtils;
import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

public abstract class TypedPacket<T extends TypedPacket, R extends FluentTypedPacket> extends Message2 {

    private short subCommandId;

    public abstract byte[] buildPayload();

    public abstract boolean parsePayload(byte[] body);

    @Override
    public byte[] buildBody() {
        // The sub-id here is set only by parseBody, so an outgoing message built fresh writes two
        // zero bytes before its payload.
        return Bytes.concat(Shorts.toByteArray(subCommandId), buildPayload());
    }

    @Override
    public boolean parseBody(byte[] body) {
        if (body.length >= 2) {
            subCommandId = Shorts.fromByteArray(HexUtils.copyRange(body, 0, 2));
            return parsePayload(HexUtils.copyRange(body, 2, body.length - 2));
        }
        return false;
    }

    public short getSubCommandId() {
        return subCommandId;
    }

}

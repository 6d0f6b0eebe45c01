/*
 * Base message holding a command id and lazily built wire bytes made of the id followed by the
 * body; subclasses override buildBody and parseBody to add a body.
 */
package com.cytaza.app.client.mobile.codec.base;

import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

public abstract class Message2 {

    private short commandId;
    private byte[] encodedBytes;

    /**
     * The default accepts only an empty body, so id-only messages reject any trailing bytes.
     */
    public boolean parseBody(byte[] body) {
        if (body.length == 0) {
            return true;
        }
        return false;
    }

    public byte[] getEncodedBytes() {
        // The bytes are cached after the first call, so later changes to the id or fields do not
        // alter what is returned.
        if (encodedBytes == null) {
            encodedBytes = Bytes.concat(Shorts.toByteArray(commandId), buildBody());
        }
        return encodedBytes;
    }

    public void setCommandId(short commandId) {
        this.commandId = commandId;
    }

    /**
     * 默认的数据区编码,无数据区
     */
    public byte[] buildBody() {
        return new byte[]{};
    }



}

package com.cytaza.app.client.mobile.codec.base;

import static com.common.toolkit.core.bytes.ByteArrayUtil.bytesAppend;
import static com.common.toolkit.core.bytes.ShortByteUtil.shortToByte;

public abstract class Message2 {

    private short commandId;
    private byte[] encodedBytes;

    public boolean parseBody(byte[] body) {
        if (body.length == 0) {
            return true;
        }
        return false;
    }

    public byte[] getEncodedBytes() {
        if (encodedBytes == null) {
            encodedBytes = bytesAppend(shortToByte(commandId), buildBody());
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

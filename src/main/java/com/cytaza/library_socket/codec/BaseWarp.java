/*
 * Base of every message sent over the socket: subclasses supply body serialization and parsing,
 * and encode prefixes that body with the command and version as two big-endian shorts.
 */
package com.cytaza.library_socket.codec;

import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

public abstract class BaseWarp<T extends BaseWarp> {

    private short cmd;
    private short version = 0x0000;

    public short getCmd() {
        return cmd;
    }

    public short getVersion() {
        return version;
    }

    public abstract byte[] serializeBody();

    public abstract boolean parseBody(byte[] body);

    /**
     * For cmd 0x0102 and the default version 0, the result starts 01 02 00 00 and is followed by
     * the bytes from serializeBody.
     */
    public byte[] encode() {
        byte[] cmdByte = Shorts.toByteArray(cmd);
        byte[] versionByte = Shorts.toByteArray(version);
        byte[] bodyByte = serializeBody();
        return Bytes.concat(cmdByte, versionByte, bodyByte);
    }

    public BaseWarp<T> setCmd(short cmd) {
        this.cmd = cmd;

        return this;
    }

    public BaseWarp<T> setVersion(short version) {
        this.version = version;
        return this;
    }

    @Override
    public String toString() {
        return "BaseWarp(" +
                "cmd=" + getCmd() +
                ", version=" + getVersion() +
                ')';
    }
}

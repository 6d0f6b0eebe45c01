/*
 * Turns a decoded and restored frame body into a concrete BaseWarp message.
 */
package com.cytaza.library_socket.codec;

public abstract class WarpFactory {

    protected boolean debug;

    public WarpFactory(boolean debug) {
        this.debug = debug;
    }

    public abstract BaseWarp parse(byte[] rawData);
}

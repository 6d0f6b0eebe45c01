/*
 * Contract for turning decrypted frame bytes into a Message2, returning null when the bytes are
 * not recognized.
 */
package com.cytaza.app.client.mobile.codec.base;

public abstract class MessageParser {

    protected boolean debugEnabled = false;

    public abstract Message2 parse(byte[] bytes);

}

/*
 * Server notice that the connection is being closed, command id 501, carrying one state byte that
 * stays 0 until a body is parsed.
 */
package com.cytaza.library_socket.protocol.s2c;

import com.cytaza.library_socket.codec.BaseWarp;

import com.google.common.primitives.Bytes;

public class ConnectCloseNotice extends BaseWarp<ConnectCloseNotice> {
    
    private byte state = 0;
    
    public ConnectCloseNotice() {
        super();
        setCmd((short) 501);
    }
    
    @Override
    public byte[] serializeBody() {
        return Bytes.concat(
                new byte[]{state}
        );
    }
    
    
    @Override
    public boolean parseBody(byte[] data) {
        // Only the first byte is read; any further bytes are ignored and the parse still succeeds.
        if (data.length > 0) {
            state = data[0];
            return true;
        }
        return false;
    }
    
    public byte getState() {
        return state;
    }
    
    @Override
    public String toString() {
        return "S2CConnectClose(super=" + super.toString() + ", state=" + getState() + ")";
    }
}

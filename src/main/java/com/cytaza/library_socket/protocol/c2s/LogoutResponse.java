/*
 * Logout response, command id 203, with an empty body both ways; parseBody fails on any non-empty
 * body, so MessageParser drops such a frame.
 */
package com.cytaza.library_socket.protocol.c2s;

import com.cytaza.library_socket.codec.BaseWarp;

public class LogoutResponse extends BaseWarp<LogoutResponse> {
    
    public LogoutResponse() {
        super();
        setCmd((short) 203);
    }
    
    @Override
    public byte[] serializeBody() {
        return new byte[0];
    }
    
    @Override
    public boolean parseBody(byte[] data) {
        return data.length == 0;
    }
    
    @Override
    public String toString() {
        return "C2SLogoutRes(super=" + super.toString() + ")";
    }
}

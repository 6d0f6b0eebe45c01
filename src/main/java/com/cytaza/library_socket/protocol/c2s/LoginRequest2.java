/*
 * Login request, command id 102, whose whole body is the token encoded in WarpConstants.CHARSET
 * with no length prefix, so the token runs to the end of the frame.
 */
package com.cytaza.library_socket.protocol.c2s;

import com.cytaza.library_socket.codec.BaseWarp;
import com.cytaza.library_socket.codec.WarpConstants;

import com.google.common.base.Strings;

public class LoginRequest2 extends BaseWarp<LoginRequest2> {
    
    private String token;
    
    public LoginRequest2() {
        super();
        setCmd((short) 102);
    }
    
    @Override
    public byte[] serializeBody() {
        // A null or empty token goes out as an empty body, which parseBody in this same class
        // would reject.
        if (Strings.isNullOrEmpty(token)) {
            return new byte[]{};
        } else {
            return token.getBytes(WarpConstants.CHARSET);
        }
    }
    
    @Override
    public boolean parseBody(byte[] data) {
        // Every byte of a non-empty body is taken as the token.
        if (data.length > 0) {
            token = new String(data, WarpConstants.CHARSET);
            return true;
        }
        return false;
    }
    
    public String getToken() {
        return token;
    }
    
    public LoginRequest2 setToken(String token) {
        this.token = token;
        return this;
    }
    
    @Override
    public String toString() {
        return "C2SLoginReq(super=" + super.toString() + ", token=" + getToken() + ")";
    }
}

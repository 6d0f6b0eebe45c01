/*
 * Heartbeat request with command id 101 and no body: it serializes to zero bytes and parses only
 * an empty body, so any extra bytes make MessageParser reject the frame.
 */
package com.cytaza.library_socket.protocol.c2s;

import com.cytaza.library_socket.codec.BaseWarp;

public class ImHeartbeatRequest extends BaseWarp<ImHeartbeatRequest> {
    
    
    public ImHeartbeatRequest() {
        super();
        setCmd((short) 101);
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
        return "C2SImHeartbeatReq(super=" + super.toString() + ")";
    }
}

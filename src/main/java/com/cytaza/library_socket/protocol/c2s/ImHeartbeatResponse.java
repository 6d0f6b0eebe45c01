/*
 * Heartbeat response with command id 201 and no body: it serializes to zero bytes and parses only
 * an empty body, so any extra bytes make MessageParser reject the frame.
 */
package com.cytaza.library_socket.protocol.c2s;

import com.cytaza.library_socket.codec.BaseWarp;

public class ImHeartbeatResponse extends BaseWarp<ImHeartbeatResponse> {
    
    public ImHeartbeatResponse() {
        super();
        setCmd((short) 201);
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
        return "C2SImHeartbeatRes(super=" + super.toString() + ")";
    }
}

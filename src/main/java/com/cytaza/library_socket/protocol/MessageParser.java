/*
 * Turns a raw frame into a typed message: the first two bytes pick a message class by command id,
 * the next two become its version, and the rest goes to that class's parseBody. A frame shorter
 * than four bytes returns null silently. An unknown id, a failed parse or a thrown exception also
 * return null, but are logged with the body bytes dumped. Each class in the c2s and s2c packages
 * sets in its constructor the id this switch maps to it.
 */
package com.cytaza.library_socket.protocol;

import android.util.Log;

import com.cytaza.library_socket.codec.BaseWarp;
import com.cytaza.library_socket.codec.HexUtils;
import com.cytaza.library_socket.codec.WarpFactory;
import com.cytaza.library_socket.message.SendToClientMessageReq;
import com.cytaza.library_socket.message.SendToClientMessageRes;
import com.cytaza.library_socket.protocol.c2s.ImHeartbeatRequest;
import com.cytaza.library_socket.protocol.c2s.ImHeartbeatResponse;
import com.cytaza.library_socket.protocol.c2s.LoginRequest2;
import com.cytaza.library_socket.protocol.c2s.LoginResponse;
import com.cytaza.library_socket.protocol.c2s.LogoutRequest;
import com.cytaza.library_socket.protocol.c2s.LogoutResponse;
import com.cytaza.library_socket.protocol.c2s.ReadMessageRequest;
import com.cytaza.library_socket.protocol.c2s.SendToOtherMessageRequest;
import com.cytaza.library_socket.protocol.c2s.SendToOtherMessageResponse;
import com.cytaza.library_socket.protocol.s2c.ConnectCloseNotice;
import com.cytaza.library_socket.protocol.s2c.MessageStateChange;

import com.google.common.primitives.Shorts;

public class MessageParser extends WarpFactory {
    
    /**
     * The debug flag is handed to WarpFactory, and parse reads it to decide whether successful
     * parses are logged.
     */
    public MessageParser(boolean debug) {
        super(debug);
    }
    
    @Override
    public BaseWarp parse(byte[] value) {
        // Four bytes is the header size, command id plus version; anything shorter cannot be
        // routed at all.
        if (value == null || value.length < 4) {
            return null;
        }
        
        BaseWarp warp;
        
        // The first two bytes carry the command id
        short cmd = Shorts.fromBytes(value[0], value[1]);
        // Guava reads the two bytes big-endian, so 0x00 0x65 gives 101 and selects
        // ImHeartbeatRequest; ids not listed leave warp null.
        switch (cmd) {
            case 101:
                warp = new ImHeartbeatRequest();
                break;
            case 102:
                warp = new LoginRequest2();
                break;
            case 104:
                warp = new SendToOtherMessageRequest();
                break;
            case 105:
                warp = new LogoutRequest();
                break;
            case 107:
                warp = new ReadMessageRequest();
                break;
            case 301:
                warp = new SendToClientMessageReq();
                break;
            case 302:
                warp = new SendToClientMessageRes();
                break;

            case 201:
                warp = new ImHeartbeatResponse();
                break;
            case 202:
                warp = new LoginResponse();
                break;
            case 203:
                warp = new LogoutResponse();
                break;
            case 204:
                warp = new SendToOtherMessageResponse();
                break;
            
            case 501:
                warp = new ConnectCloseNotice();
                break;
            case 505:
                warp = new MessageStateChange();
                break;
            default:
                warp = null;
                break;
        }
        
        boolean parseResult = false;
        if (warp != null) {
            // The version is set before the body is parsed, so a rejected message still shows its
            // version when logged.
            warp.setVersion(Shorts.fromBytes(value[2], value[3]));
            try {
                // Only the bytes after the 4-byte header reach parseBody, and an exception from it
                // counts as a failed parse.
                parseResult = warp.parseBody(HexUtils.dropPrefix(value, 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        if (parseResult) {
            if (debug) {
                Log.d("IMClient", "数据解析成功:" + warp);
            }
            return warp;
        } else {
            // Unknown ids also end here, where warp prints as null.
            Log.e("IMClient", "数据错误,包信息为:" + warp);
            HexUtils.dump(HexUtils.dropPrefix(value, 4));
            return null;
        }
    }
}

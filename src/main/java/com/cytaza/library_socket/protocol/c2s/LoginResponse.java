/*
 * Login result, command id 202, laid out as one success byte, a two-byte big-endian length, then
 * that many bytes of the account name in UTF-8.
 */
package com.cytaza.library_socket.protocol.c2s;

import java.nio.charset.StandardCharsets;

import com.cytaza.library_socket.codec.BaseWarp;
import com.cytaza.library_socket.codec.HexUtils;

import com.google.common.primitives.Bytes;
import com.google.common.primitives.Shorts;

public class LoginResponse extends BaseWarp<LoginResponse> {
    
    private boolean success;
    private String account;
    
    public LoginResponse() {
        super();
        setCmd((short) 202);
    }
    
    @Override
    public byte[] serializeBody() {
        // The prefix counts encoded bytes, not characters, so an account of three characters that
        // takes six bytes in UTF-8 is prefixed with 6.
        byte[] accountBytes = account.getBytes(StandardCharsets.UTF_8);
        short length = (short) accountBytes.length;
        return Bytes.concat(new byte[]{(byte) (success ? 1 : 0)}, Shorts.toByteArray(length), accountBytes);
    }
    
    @Override
    public boolean parseBody(byte[] data) {
        if (data.length > 0) {
            // Any first byte other than 1 reads as false, not only 0.
            success = data[0] == 1;
            short length = Shorts.fromByteArray(HexUtils.copyRange(data, 1, 2));
            
            // The account starts at offset 3, after the flag and the length, and bytes beyond that
            // length are ignored.
            account = new String(HexUtils.copyRange(data, 3, length), StandardCharsets.UTF_8);
            return true;
        }
        return false;
    }
    
    public String getAccount() {
        return account;
    }
    
    public boolean isSuccess() {
        return success;
    }
    
    @Override
    public String toString() {
        return "C2SLoginRes(super=" + super.toString() + ", success=" + isSuccess() + ", account=" + getAccount() + ")";
    }
}

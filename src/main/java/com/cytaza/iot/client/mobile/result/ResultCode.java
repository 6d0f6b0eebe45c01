/*
 * Each result pairs a byte code with a message; MessageResponse sends the code first in its body.
 */
package com.cytaza.iot.client.mobile.result;

/**
 * 结果码
 */
public enum ResultCode {
    SUCCESS((byte) 0x00, ""),
    DELAY_START_FAILED((byte) 0x01, ""),
    ;
    public byte code;
    public String msg;

    ResultCode(byte code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}

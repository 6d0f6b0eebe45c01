/*
 * Unchecked exception pairing a numeric code with a message. showMsg holds the same text that is
 * passed to the superclass as the exception message.
 */
package com.elvavik.core.network.error;

public class ApiException extends RuntimeException {
    private int code;
    private String showMsg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.showMsg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getShowMsg() {
        return showMsg;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "code=" + code +
                ", showMsg='" + showMsg + '\'' +
                '}';
    }
}

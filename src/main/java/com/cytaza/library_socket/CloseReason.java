package com.cytaza.library_socket;

public enum CloseReason {
    NORMAL_CLOSE((byte) 0, ""),//普通异常
    LOGIN_OTHER_PLACE((byte) 1, "其他地方登录"),
    TOKEN_INVALID((byte) 2, ""),  //token不对
    NOT_LOGIN((byte) 3, ""),
    SERVER_CLOSE((byte) 4, ""),  //服务主动断开
    ;

    private final byte code;
    private final String message;

    CloseReason(byte code, String message) {
        this.code = code;
        this.message = message;
    }

    public static CloseReason fromCode(int s) {
        final CloseReason[] values = CloseReason.values();
        for (CloseReason closeCode : values) {
            if (closeCode.getCode() == s) {
                return closeCode;
            }
        }
        // An unknown code reads as a normal close, so callers always get a reason.
        return NORMAL_CLOSE;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}

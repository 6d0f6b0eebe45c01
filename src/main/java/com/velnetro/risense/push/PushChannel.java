package com.velnetro.risense.push;

/**
 * The entry point a push was opened from, under the name the login screen uses; the values are
 * those of {@link PushType}.
 */
public enum PushChannel {
    PUSH_NORMAL(PushType.PUSH_NORMAL),
    PUSH_TONGDAO(PushType.PUSH_TONGDAO),
    PUSH_TOAST(PushType.PUSH_TOAST);

    private final PushType type;

    PushChannel(PushType type) {
        this.type = type;
    }

    public int getValue() {
        return type.getValue();
    }
}

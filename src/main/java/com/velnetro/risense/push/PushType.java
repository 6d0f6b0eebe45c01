package com.velnetro.risense.push;

/**
 * Passed to LoginActivity to mark the entry point. 1 comes from UmengUserPushActivity, 2 from
 * MiPushUserReceiverActivity, and 3 from the in-app toast.
 */
public enum PushType {
    PUSH_NORMAL(1),
    PUSH_TONGDAO(2),
    PUSH_TOAST(3),          ;

    PushType(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }
}

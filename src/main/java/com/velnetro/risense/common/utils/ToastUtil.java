package com.velnetro.risense.common.utils;

/** Short toasts under the name some screens use; see {@link T}. */
public class ToastUtil {
    public static void show(String msg) {
        T.show(msg);
    }
}

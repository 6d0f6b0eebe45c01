package com.velnetro.risense.callback;

/**
 * For requests whose outcome carries nothing beyond the flag and the message.
 */
public interface VoidCallback {
    /**
     * 空结果回调
     * @param success 是否成功
     * @param message 提示信息
     */
    void onVoidResult(boolean success, String message);
}

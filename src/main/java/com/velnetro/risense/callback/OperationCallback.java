/*
 * ActivityExecutor that reports two kinds of outcome, operation and notify, each as success plus
 * message.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

public interface OperationCallback extends ActivityExecutor {
    void onOperationResult(boolean success, String message);

    void onNotifyResult(boolean success, String message);
}

/*
 * ActivityExecutor that receives a message together with its title.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

public interface MessageCallback extends ActivityExecutor{
    void onMessageReceived(String title, String message);
}

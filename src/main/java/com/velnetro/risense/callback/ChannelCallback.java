/*
 * Delivers a channel choice as an AppChannel together with a Context, or signals cancellation with
 * no arguments.
 */
package com.velnetro.risense.callback;

import android.content.Context;

import com.velnetro.risense.packet.user.constant.AppChannel;

import app.frame.executor.ActivityExecutor;

public interface ChannelCallback extends ActivityExecutor {
    void onChannelSelected(Context context, AppChannel result);

    void onCancel();
}

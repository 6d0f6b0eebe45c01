/*
 * On each broadcast it reads the active network from ConnectivityManager and posts one
 * MessageEvent on the default EventBus saying whether the device is connected.
 */
package com.velnetro.risense.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velnetro.risense.presenter.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the screens (EventBus NETWORK_CONNECTED / NETWORK_NOT_CONNECTED) when the network comes
 * or goes.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as disconnected, so subscribers still
        // get an event.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        EventBus.getDefault().post(new MessageEvent(connected
                ? MessageEvent.MessageCode.NETWORK_CONNECTED : MessageEvent.MessageCode.NETWORK_NOT_CONNECTED));
    }
}

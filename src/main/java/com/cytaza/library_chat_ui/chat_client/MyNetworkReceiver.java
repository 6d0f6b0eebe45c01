/*
 * Broadcast receiver that, on each connectivity broadcast, tells every registered
 * NetworkChangeListener whether any network is active. The listener list is static, so listeners
 * added through addListener are shared by all receiver instances and stay until removeListener is
 * called.
 */
package com.cytaza.library_chat_ui.chat_client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class MyNetworkReceiver extends BroadcastReceiver {

    /**
     * 网络改变的回调接口
     */
    public interface NetworkChangeListener {
        void onNetworkChanged(boolean isAvailable); // true==有网络
    }

    /**
     * Plain ArrayList: duplicates are allowed, and remove drops one occurrence.
     */
    private static ArrayList<NetworkChangeListener> listeners = new ArrayList<>();

    public static void addListener(NetworkChangeListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // check status
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo active = manager.getActiveNetworkInfo();
            // Availability is decided only by whether an active network exists.
            boolean isAvailable = active != null;
            // The try wraps the whole loop, so an exception in one listener skips the listeners
            // after it.
            for (int i = 0; i < listeners.size(); i++) {
                NetworkChangeListener listener = listeners.get(i);
                listener.onNetworkChanged(isAvailable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

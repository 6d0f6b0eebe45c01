/*
 * Callback through which MobileClient reports connection state changes and the text of received
 * commands.
 */
package com.cytaza.app.client.mobile;

public interface ClientEventListener {
    void onStateChanged(ConnectState state);

    void onMessageReceived(String message);
}

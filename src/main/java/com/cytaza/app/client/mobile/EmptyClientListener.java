/*
 * No-op listener that MobileClient uses by default, so callbacks can be invoked without null
 * checks.
 */
package com.cytaza.app.client.mobile;

public class EmptyClientListener implements ClientEventListener {
    @Override
    public void onStateChanged(ConnectState state) {

    }

    @Override
    public void onMessageReceived(String message) {

    }
}

/*
 * Implements every ClientListener callback as a no-op. ClientConnector installs it by default so
 * it can invoke callbacks before a real listener is set, and setListener ignores null so the
 * listener is never replaced by null.
 */
package com.cytaza.iot.client.mobile;

public class EmptyClientListener implements ClientListener {
    @Override
    public void onTextReceived(byte type, String text) {
    }

    @Override
    public void onAck() {
    }

    @Override
    public void onReport(byte flag, byte remainTime, byte percentage) {
    }

    @Override
    public void onCommand(byte state) {
    }

    @Override
    public void onValue(short value) {
    }


    @Override
    public void onPingReply() {
    }

    @Override
    public void onStatus(byte status) {
    }

    @Override
    public void onStateChanged(ConnectionState state) {
    }

    @Override
    public void onEvent(byte key) {
    }

    @Override
    public void onLoggedOut() {
    }
}

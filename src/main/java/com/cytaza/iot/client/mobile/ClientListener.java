/*
 * Callbacks through which ClientConnector reports connection state changes and decoded packets
 * from its handlers, invoked on Netty or client threads.
 */
package com.cytaza.iot.client.mobile;

public interface ClientListener {

    void onTextReceived(byte type, String text);

    void onAck();

    void onReport(byte flag, byte remainTime, byte percentage);

    void onCommand(byte state);

    void onValue(short value);


    void onPingReply();

    void onStatus(byte status);

    void onStateChanged(ConnectionState state);

    void onEvent(byte key);

    void onLoggedOut();
}

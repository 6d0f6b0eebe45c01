/*
 * Callbacks through which the IM client and its pipeline handlers report connection state, kicks,
 * login success, message state changes, pushed messages and send acknowledgements.
 */
package com.cytaza.library_socket;

public interface IMClientListener {

    void onStateChanged(IMClient client, ConnectionState state);

    void onKicked(IMClient client, CloseReason reason);

    void onLoginSuccess(IMClient client, String account);

    void onMessageStateChanged(IMClient client, String messageId, int state);

    void onMessageReceived(IMClient client, String messageId, String message);

    void onMessageArrived(IMClient client, int state, String clientMessageId,
        String serverMessageId, long messageSendTime);
}

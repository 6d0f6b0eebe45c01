package com.cytaza.library_chat_sdk;

public interface ConnectionListener {
    /**
     * Call back when connect to the chat server
     */
    void onConnected();

    /**
     * Call back when logged in successfully
     */
    void onLogin(String accountName);

    /**
     * Call back when logged out
     *
     */
    void onLogout(boolean isKicked,String errorCode, String errorMsg);

    /**
     * Call back when lost the connection of chat server
     */
    void onConnectionLost();

}

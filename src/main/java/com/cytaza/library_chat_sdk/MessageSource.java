package com.cytaza.library_chat_sdk;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgUserInfo;

/**
 * The socket side of the chat: sends chat messages and read receipts, and reports connection
 * state and acknowledgements. ChatSocketSession implements it.
 */
public interface MessageSource {

    boolean sendChatMessage(String localMessageId, int messageType, String content);

    void setConnectionCallback(ConnectionCallback connectionCallback);

    void sendMessage(MyMessage message);

    MyMsgUserInfo toUserInfo(MyMessage message);

    void setAckListener(AckListener ackListener);


    interface ConnectionCallback {

        /**
         * Call back when connect to the chat server
         */
        void onConnected();

        /**
         * Call back when logged in successful
         *
         * @param accountName
         */
        void onLogin(String accountName);

        /**
         * Call back when logged out
         *
         * @param errorCode
         * @param errorMsg
         */
        void onLogout(boolean isKicked,String errorCode, String errorMsg);

        /**
         * Call back when lost the connection of chat server
         */
        void onConnectionLost();

    }

    interface AckListener {

        /**
         * 让用户根据相应的业务逻辑处理已经数据和状态
         *
         * @param serialNo
         * @param serialNoMsgType
         * @param status
         */
        void onResult(String serialNo, int serialNoMsgType, String status);


        void onFailure(String serialNo, String e, int serialNoMsgType);
    }


}

/*
 * Adapts an IMClient socket connection to the SDK's MessageSource. Outgoing chat messages are
 * wrapped in a BasicMessage and sent, and socket callbacks become SDK status updates,
 * acknowledgement and message callbacks, and login results. accountId, loginToken, extraInfo and
 * loginCallback hold the login state shared by login, the socket listener and the reconnect logic.
 * An empty loginToken marks the session as logged out, which stops automatic reconnects and
 * re-logins. Reconnection starts only after both setConnectionCallback and setAckListener have
 * been called; it is retried five seconds after each disconnect and whenever the network comes
 * back while not logged in.
 */
package com.cytaza.library_chat_ui.chat_client;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cytaza.library_chat_sdk.LoginListener;
import com.cytaza.library_chat_sdk.MessageSource;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.BasicMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgUserInfo;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageUnknown;
import com.cytaza.library_socket.CloseReason;
import com.cytaza.library_socket.ConnectionState;
import com.cytaza.library_socket.IMClient;
import com.cytaza.library_socket.IMClientConfig;
import com.cytaza.library_socket.IMClientListener;

class ChatSocketSession implements MessageSource, MyNetworkReceiver.NetworkChangeListener {

    private static final String logTag = ChatSocketSession.class.getSimpleName() + "===";

    private IMClient socketClient = null;
    private String accountId = "";
    private String loginToken = "";
    private String extraInfo = "";
    private AckListener messageListener = null;
    private ConnectionCallback connectionListener = null;
    private LoginListener loginCallback = null;

    /**
     * The constructor only configures the client; the connection starts later, in
     * reconnectIfNeeded.
     */
    public ChatSocketSession(final String ip, int port) {
        IMClientConfig config = new IMClientConfig();
        config.setDebug(true);
        config.setIp(ip);
        config.setPort(port);
        IMClientListener l = new IMClientListener() {
            @Override
            public void onLoginSuccess(IMClient client, String loginInfo) {

            }

            @Override
            public void onStateChanged(IMClient client, ConnectionState newState) {
                // CONNECTED triggers resumeLogin, so after a reconnect the session logs in again
                // with the stored token without a new login call.
                switch (newState) {
                    case CONNECTED:
                        if (connectionListener != null) {
                            connectionListener.onConnected();
                        }
                        resumeLogin();
                        break;
                    case LOGINED:
                        if (connectionListener != null) {
                            connectionListener.onLogin(accountId);
                        }
                        // loginCallback is cleared after use, so it hears of success or failure at
                        // most once per login call.
                        if (loginCallback != null) {
                            loginCallback.onLoginSuccess(accountId, loginToken, extraInfo);
                            loginCallback = null;
                        }
                        break;
                    case NOT_LOGIN:
                        if (loginCallback != null) {
                            loginCallback.onLoginFailed("登录失败", accountId, loginToken, extraInfo);
                            loginCallback = null;
                        }
                        break;
                    case NOT_CONNECT:
                        if (connectionListener != null) {
                            connectionListener.onConnectionLost();
                        }
                        // After a drop, a retry runs in 5000 ms on the main looper;
                        // reconnectIfNeeded moves the actual connect to a new thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reconnectIfNeeded();
                            }
                        }, 5 * 1000);
                        break;
                }
            }

            @Override
            public void onKicked(IMClient client, CloseReason reason) {
                // Clearing the token stops resumeLogin and reconnectIfNeeded, so a kicked session
                // stays offline until login is called again.
                loginToken = "";
                if (connectionListener != null) {
                    connectionListener.onLogout(false, reason.getMessage(), "Socket返回：" + reason.getMessage());
                }
            }

            @Override
            public void onMessageArrived(IMClient client, int messageType, String messageId, String seq, long timestamp) {
                // Both known types report a server acknowledgement to the SDK and give the ack
                // listener the same status code: type 1 uses 2 and type 0 uses 1. Other types are
                // dropped.
                switch (messageType) {
                    case 1:
                        // An empty seq falls back to the message id.
                        if (TextUtils.isEmpty(seq)) {
                            seq = messageId;
                        }
                        ChatClient.sdk.onSendSuccess(messageId, seq, timestamp, 2);
                        if (messageListener != null) {
                            messageListener.onFailure(messageId, seq, 2);
                        }
                        break;
                    case 0:
                        ChatClient.sdk.onSendSuccess(messageId, seq, timestamp, 1);
                        if (messageListener != null) {
                            messageListener.onFailure(messageId, seq, 1);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onMessageStateChanged(IMClient client, String messageId, int newState) {
                // The server id is mapped to the local id before the store is updated. States
                // other than 3 and 4 leave the store alone but still reach the listener with
                // status 0.
                String localId = ChatClient.sdk.getMessageLocalId(messageId);
                int myMessageState = 0;
                switch (newState) {
                    case 3:
                        ChatClient.sdk.updateStatusByServerId(messageId, 3);
                        myMessageState = 3;
                        break;
                    case 4:
                        ChatClient.sdk.updateStatusByServerId(messageId, 4);
                        myMessageState = 4;
                        break;
                }
                if (messageListener != null) {
                    messageListener.onFailure(localId, messageId, myMessageState);
                }
            }

            @Override
            public void onMessageReceived(IMClient client, String messageId, String content) {
                try {
                    // If parsing fails, the error is printed and the message is dropped; notify,
                    // system and command envelopes are ignored.
                    BasicMessage basicMessage = BasicMessage.parseJsonString(content);
                    switch (basicMessage.getBasicMsgType()) {
                        case BasicMessage.BASIC_MSG_TYPE_CHAT:
                            MyMessage chatMsg = MyMessage.parseJsonString(basicMessage.getBasicMsgContentJsonString());
                            // Incoming chats are keyed by the server id, and the local id is
                            // emptied.
                            chatMsg.setMsgServerID(messageId);
                            chatMsg.setMsgIsIncoming(true);
                            chatMsg.setMsgLocalId("");
                            // only plain chats are shown; anything else becomes an unknown message
                            if (chatMsg.getMsgChatType() != MyMsgServer.MSG_CHAT_TYPE_SERVICE) {
                                chatMsg.setMsgType(MyMsgServer.MSG_TYPE_UNKNOWN);
                                chatMsg.setMsgBody(new MyMessageUnknown());
                            }
                            if (messageListener != null) {
                                messageListener.onResult(chatMsg.getTargetUid(), 0, chatMsg.getMessageString());
                            }
                            break;
                        case BasicMessage.BASIC_MSG_TYPE_NOTIFY:
                            break;
                        case BasicMessage.BASIC_MSG_TYPE_SYSTEM:
                            break;
                        case BasicMessage.BASIC_MSG_TYPE_COMMAND:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        socketClient = new IMClient(config, l);
    }

    /**
     * Logs in again only when a token is stored, reusing the saved account, auth code and any
     * pending callback.
     */
    private void resumeLogin() {
        if (!TextUtils.isEmpty(loginToken)) {
            login(accountId, loginToken, extraInfo, loginCallback);
        }
    }

    /**
     * Needs both listeners and a non-empty token. Each setter calls this, so the connect happens
     * once the second of them is set, in either order. connect runs on a new thread, so the
     * main-looper retry does not block.
     */
    private void reconnectIfNeeded() {
        if (messageListener == null || connectionListener == null) {
            return;
        }
        if (TextUtils.isEmpty(loginToken)) {
            return;
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                socketClient.connect();
            }
        });
        t.start();
    }

    @Override
    public boolean sendChatMessage(String localMessageId, int messageType, String content) {
        try {
            BasicMessage basicMessage = new BasicMessage();
            basicMessage.setBasicMsgType(messageType);
            if (messageType == 0) {
                MyMsgServer chatMsg = MyMsgServer.parseJsonString(content);
                basicMessage.setBasicMsgContent(chatMsg);
                socketClient.sendChatMessage(chatMsg.getMsgLocalId(), chatMsg.getMsgToUid(), basicMessage.getMessageString());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setConnectionCallback(ConnectionCallback callback) {
        connectionListener = callback;
        reconnectIfNeeded();
    }

    @Override
    public void sendMessage(MyMessage msg) {
        if (msg != null && msg.isMsgIsIncoming()) {
            socketClient.sendMessage(msg.getMsgServerID());
        }
    }

    @Override
    public void setAckListener(AckListener eventListener) {
        messageListener = eventListener;
        reconnectIfNeeded();
    }

    @Override
    public void onNetworkChanged(boolean isAvailable) {
        try {
            if (isAvailable) {
                if (socketClient != null) {
                    if (!socketClient.getState().equals(ConnectionState.LOGINED)) {
                        reconnectIfNeeded();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the credentials first, so the socket listener and resumeLogin can use them. Trace for
     * a fresh session: the state is neither CONNECTED nor LOGINED, so reconnectIfNeeded connects;
     * the CONNECTED state then calls resumeLogin, which calls this again and now sends the token.
     */
    public void login(String myUid, String myToken, String myAuthCode, LoginListener callback) {
        accountId = myUid;
        loginToken = myToken;
        extraInfo = myAuthCode;
        loginCallback = callback;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socketClient.getState() == ConnectionState.CONNECTED) {
                        socketClient.login(loginToken);
                    } else if (socketClient.getState() == ConnectionState.LOGINED) {
                        if (loginCallback != null) {
                            loginCallback.onLoginSuccess(accountId, loginToken, extraInfo);
                            loginCallback = null;
                        }
                    } else {
                        reconnectIfNeeded();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * The token is cleared first, so any later NOT_CONNECT retry finds no token and does not
     * reconnect. If no connection callback was set, the onLogout call throws and the exception is
     * only printed.
     */
    public void logout() {
        try {
            loginToken = "";
            if (socketClient != null) {
                socketClient.logout();
            }
            connectionListener.onLogout(true, "", "用户退出");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyMsgUserInfo toUserInfo(MyMessage message) {
        MyMsgUserInfo userInfo = message.getMsgFrom();
        if (userInfo == null) {
            userInfo = new MyMsgUserInfo();
        }
        userInfo.setAccountIdAndCheckOthers(String.valueOf(accountId));
        MyContact contact = ChatClient.sdk.getCurrentContact();
        if (contact != null) {
            userInfo.setName(contact.getName());
            userInfo.setAvatar(contact.getContactAvatar());
        }
        return userInfo;
    }
}

/*
 * Singleton that wires the chat SDK's ChatManager to a socket session, the HTTP client and a UI
 * listener. init must run first: it ends any earlier session, keeps the application context,
 * registers the network receiver, points ApiClient at the domain and registers the built-in custom
 * message renderers. connectSocket then creates the ChatSocketSession that login or loginAsync
 * hand to the SDK as its message source. setUiListener routes new messages to the UI. Custom
 * renderer classes are kept in a static list and instantiated by reflection to build and bind view
 * holders for their message type.
 */
package com.cytaza.library_chat_ui.chat_client;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cytaza.library_chat_sdk.ChatManager;
import com.cytaza.library_chat_sdk.ChatService;
import com.cytaza.library_chat_sdk.ConnectionListener;
import com.cytaza.library_chat_sdk.LoginListener;
import com.cytaza.library_chat_sdk.MessageCallback;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_ui.callback.ChatEventListener;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MyMsgListWidgetAdapter;
import com.cytaza.library_chat_ui.custom_messages.MyCustomMessageOrder;
import com.cytaza.library_chat_ui.custom_messages.MyCustomMessageProduct;
import com.cytaza.library_chat_ui.custom_messages.MyCustomMessageServices;
import com.cytaza.library_chat_ui.custom_msg.CustomMsgRenderer;
import com.cytaza.library_chat_ui.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ChatClient {

    /**
     * Fixed settings: each of these accessors returns a constant, so changing behavior means
     * editing the returned value.
     */
    public static boolean isDebugLogEnabled() {
        return false;
    }

    public static boolean isSoundEnabled() {
        return true;
    }

    public static boolean isVibrationEnabled() {
        return true;
    }

    public static boolean isHistoryEnabled() {
        return true;
    }

    public static boolean isNotificationEnabled() {
        return true;
    }

    public static boolean isReadReceiptEnabled() {
        return true;
    }

    public static boolean isAutoLoginEnabled() {
        return true;
    }

    /**
     * 2 * 60 * 1000 evaluates to 120000.
     */
    public static long getConnectTimeout() {
        return 2 * 60 * 1000;
    }

    /**
     * Evaluates to 60000.
     */
    public static long getReconnectInterval() {
        return 60 * 1000;
    }

    /**
     * loginAsync passes this value to the SDK as the contact expiry.
     */
    public static long getDefaultLastMessageTime() {
        return 0L;
    }

    public static boolean isMessageSyncEnabled() {
        return true;
    }

    //------------------------------------------------------------------------
    private static final String logTag = "------------------" + ChatClient.class.getSimpleName() + "------------------";

    /**
     * Shared SDK instance, also used by ChatSocketSession to report send results and to look up
     * messages and contacts.
     */
    public static ChatManager sdk = ChatManager.getInstance();

    private Context appContext = null;
    private MyNetworkReceiver networkReceiver = null;

    /**
     * Created by connectSocket and null until it runs; in that case login passes null as the
     * message source and loginAsync does nothing.
     */
    private ChatSocketSession chatSession = null;
    private ChatService sdkCallback = null;
    private ChatEventListener uiListener = null;
    private MessageCallback sdkListener = null;
    /**
     * Static, so the id of the open conversation lives for the whole process; it starts empty and
     * is read each time a new message arrives.
     */
    private static String chattingWith = "";

    /**
     * Renderer classes in registration order; lookups take the first class whose getMessageType
     * matches, and a class registered twice stays in the list twice.
     */
    private static List<Class<? extends CustomMsgRenderer>> customMessageClasses = new ArrayList<>();

    private ChatClient() {
    }

    /**
     * Set while a loginAsync thread runs, so a second call returns at once instead of starting
     * another login.
     */
    private boolean connecting = false;

    /**
     * Holder idiom: the instance is created by class initialization on the first getInstance call,
     * which the JVM performs once.
     */
    private static class SingletonHolder {
        private static final ChatClient instance = new ChatClient();
    }

    public static ChatClient getInstance() {
        return SingletonHolder.instance;
    }

    public static void unregisterSdkCallback(ConnectionListener sdkCallback) {
        ChatManager.removeConnectionListener(sdkCallback);
    }

    public static void unregisterMessageListener(MessageCallback sdkListener) {
        ChatManager.removeMessageListener(sdkListener);
    }

    public static void registerSdkCallback(ConnectionListener sdkCallback) {
        ChatManager.addConnectionListener(sdkCallback);
    }

    public static void registerMessageListener(MessageCallback sdkListener) {
        ChatManager.addMessageListener(sdkListener);
    }

    /**
     * Registers with the SDK first; if that throws, the class is not added to the local list, so
     * the UI has no renderer for a type the SDK rejected.
     */
    public static void registerCustomMessage(Class<? extends CustomMsgRenderer> clazz) throws Exception {
        ChatManager.registerCustomMsgBody(clazz);
        customMessageClasses.add(clazz);
    }

    /**
     * Builds a fresh renderer for each class through its no-argument constructor on every call.
     * Returns the view holder from the first renderer whose type equals viewType, or null when
     * none matches; classes that fail to instantiate are printed and skipped.
     */
    public static MyMsgListWidgetAdapter.MsgHolderBase createCustomViewHolder(Context context, @NonNull ViewGroup parent, int viewType) {
        MyMsgListWidgetAdapter.MsgHolderBase customMsg = null;
        for (Class clazz : customMessageClasses) {
            try {
                CustomMsgRenderer renderer = (CustomMsgRenderer) clazz.newInstance();
                if (renderer.getMessageType() == viewType) {
                    customMsg = renderer.onCreateCustomMessageViewHolder(context, parent, viewType);
                    break;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return customMsg;
    }

    /**
     * Same lookup as createCustomViewHolder but keyed on the message's type, and reflection errors
     * propagate to the caller. Returns false when no renderer matches, leaving the holder
     * untouched.
     */
    public static boolean bindCustomMessage(Context context, MyMessage message, MyMsgListWidgetAdapter.MsgHolderBase holder, int position, MyMsgListWidgetAdapter.MessageActionListener listener) throws InstantiationException, IllegalAccessException {
        boolean binded = false;
        for (Class clazz : customMessageClasses) {
            CustomMsgRenderer renderer = (CustomMsgRenderer) clazz.newInstance();
            if (renderer.getMessageType() == message.getMsgType()) {
                binded = true;
                renderer.onBindCustomMessageViewHolder(context, message, holder, position, listener);
                break;
            }
        }
        return binded;
    }

    // -----------------------------------------------------------
    public Context getAppContext() {
        return appContext;
    }

    public void init(Context context, String domain) {//初始化chatmanager 的信息  服务信息
        // Ends any previous session before reconfiguring, with its errors swallowed, so a first
        // init call works too.
        logoutQuietly();
        // Keeps the application context, falling back to the given context when that is null, so
        // the singleton does not hold an Activity.
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // Registered once, it tells the socket session of connectivity changes.
        if (networkReceiver == null) {
            // The null check makes repeated init calls reuse this receiver instead of registering
            // a second one.
            networkReceiver = new MyNetworkReceiver();
            appContext.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        // The risense.server system property, when set, replaces the scheme and host of domain.
        domain = domain.replaceFirst("^\\w+://[^/]+", System.getProperty("risense.server", "$0"));
        ChatManager.logInfo(domain);
        //http设置 domain
        ApiClient.setBaseUrl(domain);
        ApiClient.getInstance(appContext);
        // Each renderer registers in its own try, so a failure in one still lets the others
        // register; calling init again adds them to the list a second time.
        try {
            registerCustomMessage(MyCustomMessageServices.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            registerCustomMessage(MyCustomMessageProduct.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            registerCustomMessage(MyCustomMessageOrder.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new callback object is made on every init and handed to sdk.init at login.
        sdkCallback = new RetrofitChatClient();
    }

    public String getChattingWith() {
        return chattingWith;
    }

    public void setChattingWith(String chattingId) {//设置当前聊天对象的id
        chattingWith = chattingId;
        if (uiListener != null) {
            uiListener.onChattingWithTarget(chattingId);
        }
    }

    /**
     * Only the first call creates and registers the SDK message callback; later calls just replace
     * uiListener. The callback reads ChatClient.this.uiListener at delivery time, so messages go
     * to the newest listener.
     */
    public void setUiListener(final ChatEventListener uiListener) {
        this.uiListener = uiListener;
        if (sdkListener == null) {
            sdkListener = new MessageCallback() {
                @Override
                public void onNewMessage(MyMessage msg) {//收到消息
                    // The current chat target is read for each message and passed along, so the
                    // listener gets both the message and the open conversation's id.
                    String chatingWithId = getChattingWith();
                    if (ChatClient.this.uiListener != null) {
                        ChatClient.this.uiListener.onMessageArrive(msg, chatingWithId);
                    }
                }

                // Every SDK event other than onNewMessage is ignored here.
                @Override
                public void onSendError(MyMessage msg, int errorNo, String errorMsg) {

                }

                @Override
                public void onSent(MyMessage msg) {

                }

                @Override
                public void onReceiveError(MyMessage msg, int errorNo, String errorMsg) {

                }

                @Override
                public void onReceived(MyMessage msg) {

                }

                @Override
                public void onRead(MyMessage msg) {

                }

                @Override
                public void onSendProgress(MyMessage msg, float progress, String file) {

                }

                @Override
                public void onDownloadError(MyMessage msg, int errorNo, String errorMsg) {

                }

                @Override
                public void onRevoked(MyMessage msg) {

                }

                @Override
                public void onDeleted(MyMessage msg) {

                }

                @Override
                public void onFileSent(MyMessage msg) {

                }

                @Override
                public void onVoiceRead(MyMessage msg) {

                }

                @Override
                public void onDownloadProgress(MyMessage msg, float progress, String file) {

                }

                @Override
                public void onRecalled(MyMessage msg) {

                }

                @Override
                public void onContactUpdate(String accountId, MyContact contact) {

                }
            };
            registerMessageListener(sdkListener);
        }
    }

    /**
     * Synchronous variant: clears the session only when a different uid is logged in, then sets
     * HTTP auth with empty token fields and initializes the SDK with the current chatSession. It
     * does not log the socket in.
     */
    public void login(String myUid) {
        if (!TextUtils.isEmpty(sdk.getCurrentUid()) && !sdk.getCurrentUid().equals(myUid)) {//退出重新登录
            disconnect();
        }
        ApiClient.getInstance(appContext).setAuthInfo(myUid, "", "");
        sdk.init(appContext, myUid, "", "", sdkCallback);
        sdk.setMessageSource(chatSession);
    }

    /**
     * Runs on a new thread and returns at once if another call is in progress. The finally block
     * resets connecting even when chatSession is null and nothing else happens.
     */
    public void loginAsync(final String myUid, final String loginToken, final LoginListener callback) {
        if (connecting) {
            return;
        }
        connecting = true;
        Thread loginThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                if (chatSession != null) {
                    if (!TextUtils.isEmpty(sdk.getCurrentUid()) && !sdk.getCurrentUid().equals(myUid)) {//退出重新登录
                        disconnect();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The same token serves as both the token and the auth code, for HTTP and for
                    // the SDK.
                    ApiClient.getInstance(appContext).setAuthInfo(myUid, loginToken, loginToken);
                    sdk.init(appContext, myUid, loginToken, loginToken, sdkCallback);
                    sdk.setMessageSource(chatSession);
                    // The outcome is reported to callback later, from the socket's state changes,
                    // not by this call.
                    chatSession.login(myUid, loginToken, loginToken, callback);
                    sdk.setContactExpireMillis(getDefaultLastMessageTime());
                    sdk.setAutoSaveMessages(isAutoLoginEnabled());
                    sdk.setUpdateContactFromMessage(isReadReceiptEnabled());
                }
                } finally {
                    connecting = false;
                }
            }
        });
        loginThread.start();
    }

    /**
     * Each step is guarded separately, so a failing logout still lets the UI hear of it and the
     * SDK be released; sdk.release itself is not guarded.
     */
    public void disconnect() {
        if (chatSession != null) {
            try {
                chatSession.logout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (uiListener != null) {
            try {
                uiListener.onLogout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sdk.release();
    }

    /**
     * Same as disconnect, but any exception from sdk.release is discarded as well.
     */
    public void logoutQuietly() {
        try {
            disconnect();
        } catch (Exception e) {
        }
    }

    /**
     * For "host:9000" the split gives {"host", "9000"} and port 9000. A non-numeric port makes
     * Integer.parseInt throw NumberFormatException to the caller, and input without a colon is
     * ignored.
     */
    public void connectSocket(String url) {
        // url is "host:port"
        if (url != null && url.contains(":")) {
            String[] urlArray = url.split(":");
            if (urlArray.length >= 2) {
                // The old session is logged out and removed from the network listeners before the
                // new one is added, so only the current session reacts to connectivity changes.
                if (chatSession != null) {
                    try {
                        chatSession.logout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MyNetworkReceiver.removeListener(chatSession);
                }
                chatSession = new ChatSocketSession(urlArray[0], Integer.parseInt(urlArray[1]));
                MyNetworkReceiver.addListener(chatSession);
            }
        }
    }


}

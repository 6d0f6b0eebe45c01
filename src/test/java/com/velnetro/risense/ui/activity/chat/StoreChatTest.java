package com.velnetro.risense.ui.activity.chat;

import android.content.Intent;
import android.widget.TextView;

import com.cytaza.library_chat_sdk.ChatManager;
import com.cytaza.library_chat_sdk.ConnectionListener;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_client.ChatClient;
import com.cytaza.library_socket.protocol.c2s.LoginRequest2;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import standin.socket.ImServer;

import static org.junit.Assert.assertEquals;

/**
 * Base of the store chat tests: the chat socket stand-in, the chat-token and contact replies that
 * point the app at it, and store 12's chat opened after the app's own chat login.
 */
public abstract class StoreChatTest extends SocialAppTest {
    protected static ImServer im;
    /** The open chat screen; closed after each test, as leaving it tells the chat which one is open. */
    protected static ActivityController<ChatActivity> chat;

    @BeforeClass
    public static void chatServer() throws Exception {
        im = new ImServer();
        im.addUser("chat-7", "7").start(0);
        api.reply("/api/user_app/v3/im/getChatToken", "{\"code\":0,\"chatId\":\"7\",\"ip\":\"127.0.0.1\",\"port\":\""
                + im.port() + "\",\"token\":\"chat-7\"}");
        api.reply("/api/im/user/contactList", "{\"code\":0,\"contacts\":[]}");
        api.reply("/api/im/user/contactInfo", "{\"code\":0,\"contact\":{\"accountId\":\"12@7\",\"name\":\"Store Twelve\","
                + "\"detail\":\"{\\\"phone\\\":\\\"053288886666\\\"}\"}}");
        api.reply("/api/im/user/messageList", "{\"code\":0,\"messages\":[]}");
    }

    @AfterClass
    public static void stopChatServer() {
        im.stop();
    }

    @After
    public void chatLogout() {
        closeScreens(); // the screens a test played on (play) leave before the logout
        untilQuiet(); // replies still on their way land before the logout releases the chat store
        if (chat != null) {
            chat.pause().stop().destroy();
            chat = null;
        }
        // Logs the app out too: a user kept from the last test would log in again by token and
        // open a second chat session while this one runs.
        AppContext.self().logout("", false);
    }

    /** Logs in as the login job does and waits for the app's own chat login to reach the socket. */
    protected static void chatLogin() throws Exception {
        AtomicReference<String> chatUser = new AtomicReference<>();
        ChatManager.addConnectionListener(new ConnectionListener() {
            public void onConnected() {
            }

            public void onConnectionLost() {
            }

            public void onLogout(boolean forced, String msg, String style) {
            }

            public void onLogin(String uid) {
                chatUser.set(uid);
            }
        });
        login();
        waitFor("the chat login", () -> chatUser.get() != null);
        assertEquals("chat-7", im.next(LoginRequest2.class, 1000).getToken());
        assertEquals("7", ChatClient.sdk.getCurrentUid());
    }

    /** Logs in, waits for the chat login, and opens store 12's chat. */
    protected static ChatActivity openStoreChat() throws Exception {
        chatLogin();
        Intent intent = ChatActivity.createChatIntent(RuntimeEnvironment.getApplication(), ChatActivity.buildChatTarget("12"), false);
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity a = chat.get();
        waitFor("the store's name as title", () -> "Store Twelve".equals(((TextView) a.findViewById(R.id.tv_title)).getText().toString()));
        return a;
    }
}

package com.velnetro.risense.ui.activity.chat;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.cytaza.library_chat_sdk.ChatManager;
import com.cytaza.library_chat_sdk.ConnectionListener;
import com.cytaza.library_chat_sdk.repository.bean.message.BasicMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_client.ChatClient;
import com.cytaza.library_socket.protocol.c2s.LoginRequest2;
import com.cytaza.library_socket.protocol.c2s.SendToOtherMessageRequest;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import standin.socket.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store customer-service chat as the app runs it: after login the app fetches its chat token,
 * logs in to the chat socket stand-in, and ChatActivity sends what is typed and shows what is pushed.
 */
public class ChatActivityTest extends SocialAppTest {
    private static ImServer im;
    /** The open chat screen; closed after each test, as leaving it tells the chat which one is open. */
    private static ActivityController<ChatActivity> chat;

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
        if (chat != null) {
            chat.pause().stop().destroy();
            chat = null;
        }
        // Logs the app out too: a user kept from the last test would log in again by token and
        // open a second chat session while this one runs.
        AppContext.self().logout("", false);
    }

    /** Logs in as the login job does and waits for the app's own chat login to reach the socket. */
    private static void chatLogin() throws Exception {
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

    private static ChatActivity openStoreChat() throws Exception {
        chatLogin();
        Intent intent = ChatActivity.createChatIntent(RuntimeEnvironment.getApplication(), ChatActivity.buildChatTarget("12"), false);
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity a = chat.get();
        waitFor("the store's name as title", () -> "Store Twelve".equals(((TextView) a.findViewById(R.id.tv_title)).getText().toString()));
        return a;
    }

    @Test
    public void typedTextIsSentToTheStoreAndShown() throws Exception {
        ChatActivity a = openStoreChat();
        ((EditText) a.findViewById(R.id.input_bar_input_text_et)).setText("is the washer free?");
        a.findViewById(R.id.input_bar_send_tv).performClick();

        SendToOtherMessageRequest sent = im.next(SendToOtherMessageRequest.class, 5000);
        assertEquals("12@7", sent.getReceiveId());
        MyMessage onWire = MyMessage.parseJsonString(BasicMessage.parseJsonString(sent.getMessage()).getBasicMsgContentJsonString());
        assertEquals("is the washer free?", ((MyMessageText) onWire.getMsgBody()).getText());
        waitFor("the sent message listed", () -> shown(a).contains("is the washer free?"));
    }

    @Test
    public void pushedReplyAppearsInTheOpenChat() throws Exception {
        ChatActivity a = openStoreChat();
        String reply = "{\"basicMsgType\":0,\"basicMsgContent\":{\"sender\":{\"accountId\":\"staff3\",\"name\":\"Staff\"},"
                + "\"receiver\":{\"accountId\":\"12@7\"},\"msgType\":0,\"msgTime\":" + System.currentTimeMillis() + ","
                + "\"msgChatType\":0,\"msgBody\":{\"text\":\"yes, come over\",\"msgType\":0}}}";
        assertTrue(im.push("7", "s-" + System.nanoTime(), "staff3", reply));
        waitFor("the pushed reply listed", () -> shown(a).contains("yes, come over"));
    }

    @Test
    public void storeAndPhoneButtonsOpenTheStoreAndDialIt() throws Exception {
        ChatActivity a = openStoreChat();
        a.findViewById(R.id.iv_store).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreNewActivity.class.getName(), store.getComponent().getClassName());
        assertTrue(store.getExtras().toString(), store.getExtras().toString().contains("12"));
        a.findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:053288886666"), dial.getData());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        Intent intent = ChatActivity.createChatIntent(RuntimeEnvironment.getApplication(), "12@7", false);
        ChatActivity a = Robolectric.buildActivity(ChatActivity.class, intent).create().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}

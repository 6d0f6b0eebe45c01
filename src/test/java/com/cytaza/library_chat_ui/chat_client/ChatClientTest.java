/*
 * Drives ChatClient end to end. Before each test it points the client at an HTTP server that
 * answers the contact list and at a chat socket server that knows one token for user 1001, then
 * logs in and waits for the login callback. The tests read what the socket server received and
 * what ChatClient.sdk stored, polling with await, which runs the main looper between checks. Both
 * servers are started once, kept in static fields across tests and stopped after the class; each
 * test ends with a disconnect.
 */
package com.cytaza.library_chat_ui.chat_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;


import com.cytaza.library_chat_sdk.LoginListener;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.BasicMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.MyMessageFactory;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_socket.protocol.c2s.LoginRequest2;
import com.cytaza.library_socket.protocol.c2s.SendToOtherMessageRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.http.ApiStandIn;
import standin.socket.ImServer;

/**
 * The chat jobs through ChatClient as the app drives it (init, connectSocket, loginAsync), against
 * the HTTP and chat socket stand-ins on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the library alone, without the app's ApplicationEx
public class ChatClientTest {
    private static final String UID = "1001";
    private static final String TOKEN = "chat-token-1001";
    /**
     * The contact id the contact list returns, which the tests both send to and receive under.
     */
    private static final String STORE_CHAT = "12@1001";

    // One pair of stand-ins for the class: the chat HTTP clients keep the first base URL they get.
    private static ApiStandIn api;
    private static DroppingImServer im;

    /** The chat stand-in, able to drop its connections as a lost network does. */
    private static class DroppingImServer extends ImServer {
        /**
         * Closes the server's client connections and blocks until that is done, while the server
         * keeps listening for a new login.
         */
        void dropClients() {
            clients.close().awaitUninterruptibly();
        }
    }

    @Before
    public void login() throws Exception {
        // Started for the first test only, since the static fields outlive each test.
        if (api == null) {
            api = new ApiStandIn(null).start(0);
            im = new DroppingImServer();
            im.addUser(TOKEN, UID).start(0);
        }
        // Set again before every login, so each test starts with the same single contact, Store
        // 12, with an unread count of 2.
        api.reply("/api/im/user/contactList", "{\"code\":0,\"contacts\":[{\"contact\":{\"accountId\":\"" + STORE_CHAT
                + "\",\"name\":\"Store 12\"},\"unReadCount\":2,\"lastMessage\":\"\"}]}");
        Application app = RuntimeEnvironment.getApplication();
        ChatClient client = ChatClient.getInstance();
        // init takes the HTTP base URL and connectSocket the socket address; loginAsync then logs
        // in over that socket.
        client.init(app, api.url());
        client.connectSocket(im.address());
        final AtomicReference<String> loggedIn = new AtomicReference<>();
        // A refused login stores "failed", which ends the wait at once and fails the equality
        // check instead of timing out.
        client.loginAsync(UID, TOKEN, new LoginListener() {
            @Override
            public void onLoginSuccess(String uid, String appKey, String extraInfo) {
                loggedIn.set(uid);
            }

            @Override
            public void onLoginFailed(String uid, String appKey, String errorCode, String errorMsg) {
                loggedIn.set("failed");
            }
        });
        await(() -> loggedIn.get() != null);
        assertEquals(UID, loggedIn.get());
    }

    @After
    public void logout() {
        // Disconnecting after each test lets the next test's login open a new session on the same
        // servers.
        ChatClient.getInstance().disconnect();
    }

    @AfterClass
    public static void stopStandIns() {
        // api is null only if no test ran, and then neither server was started.
        if (api != null) {
            im.stop();
            api.stop();
        }
    }

    @Test
    public void loginSendsTheChatTokenAndLoadsContacts() throws Exception {
        // The server keeps each request it decodes; the first LoginRequest2 carries the token
        // passed to loginAsync.
        assertEquals(TOKEN, im.next(LoginRequest2.class, 5000).getToken());
        assertEquals(UID, ChatClient.sdk.getCurrentUid());
        // The contact list is loaded after login, and await covers the delay before the row is
        // stored.
        await(() -> ChatClient.sdk.getContact(STORE_CHAT) != null);
        assertEquals("Store 12", ChatClient.sdk.getContact(STORE_CHAT).getContactName());
        ApiStandIn.Request contacts = api.last("/api/im/user/contactList");
        // The contact-list request carries the uid and the chat token as headers.
        assertEquals(UID, contacts.header("uid"));
        assertEquals(TOKEN, contacts.header("token"));
    }

    @Test
    public void sentTextIsStoredAndAcknowledged() throws Exception {
        MyMessage message = MyMessageFactory.buildTextMessage();
        ((MyMessageText) message.getMsgBody()).setText("hello store");
        message.setMsgToUid(STORE_CHAT);
        // sendMessage returns true here, with a logged-in socket.
        assertTrue(ChatClient.sdk.sendMessage(message, false));

        SendToOtherMessageRequest sent = im.next(SendToOtherMessageRequest.class, 5000);
        assertEquals(STORE_CHAT, sent.getReceiveId());
        // The message id on the wire is the message's local id.
        assertEquals(message.getMsgLocalId(), sent.getMessageId());
        // The payload is wrapped twice: a BasicMessage whose content is the MyMessage JSON.
        BasicMessage wire = BasicMessage.parseJsonString(sent.getMessage());
        MyMessage onWire = MyMessage.parseJsonString(wire.getBasicMsgContentJsonString());
        assertEquals("hello store", ((MyMessageText) onWire.getMsgBody()).getText());
        assertEquals(UID, onWire.getMsgFromUid());

        // Status 1 appears once the send has been acknowledged; the check below also expects a
        // non-empty server id on the stored row.
        await(() -> {
            MyMessage stored = ChatClient.sdk.findMessageByLocalId(message.getMsgLocalId());
            return stored != null && stored.getMsgStatus() == 1;
        });
        MyMessage stored = ChatClient.sdk.findMessageByLocalId(message.getMsgLocalId());
        assertFalse(stored.getMsgServerID().isEmpty());
        assertEquals("hello store", stored.getMsgBody().getMsgAbstract());
        // The page of up to 20 messages for this conversation holds exactly one message.
        List<MyMessage> page = ChatClient.sdk.queryMessages(0, STORE_CHAT, 0, 20);
        assertEquals(1, page.size());
    }

    @Test
    public void receivedPushIsStoredAndListedInRecentContacts() throws Exception {
        final AtomicReference<List<MyContact>> recent = new AtomicReference<>();
        // observeForever needs no lifecycle owner; recent always holds the latest contact list
        // delivered.
        ChatClient.sdk.getContactsLiveData().observeForever(recent::set);
        // The push names staff7 as sender and STORE_CHAT as receiver; the test expects the
        // STORE_CHAT contact to show the text and a contact for staff7 to exist as well.
        String push = "{\"basicMsgType\":0,\"basicMsgContent\":{\"sender\":{\"accountId\":\"staff7\",\"name\":\"Staff\"},"
                + "\"receiver\":{\"accountId\":\"" + STORE_CHAT + "\"},\"msgType\":0,\"msgTime\":1700000000000,"
                + "\"msgChatType\":0,\"msgBody\":{\"text\":\"welcome\",\"msgType\":0}}}";
        // push returns false until it reports delivery, so it is retried inside await.
        await(() -> im.push(UID, "s77", "staff7", push));

        // s77 is the server message id given to push, and the stored message is found by it.
        await(() -> ChatClient.sdk.findMessageByServerId("s77") != null);
        MyMessage stored = ChatClient.sdk.findMessageByServerId("s77");
        assertTrue(stored.isMsgIsIncoming());
        assertEquals("welcome", ((MyMessageText) stored.getMsgBody()).getText());

        // LiveData delivers on the main looper, so await's idling is what lets the new list reach
        // recent.
        await(() -> {
            List<MyContact> list = recent.get();
            if (list == null) return false;
            for (MyContact c : list) {
                if (STORE_CHAT.equals(c.getContactUid()) && "welcome".equals(c.getContactLastConversionContent())) return true;
            }
            return false;
        });
        assertNotNull(ChatClient.sdk.getContact("staff7"));
    }

    @Test
    public void aDroppedSessionLogsInAgainWhenTheNetworkComesBack() throws Exception {
        assertEquals(TOKEN, im.next(LoginRequest2.class, 5000).getToken());
        // Ends the session from the server side while the server keeps listening for logins.
        im.dropClients();
        // the connectivity broadcast, as the system hands it to the receiver, until the session
        // has seen the drop and logs in again
        await(() -> {
            // Each pass delivers one broadcast to the receiver and then waits up to 200 ms for a
            // new login carrying the same token.
            new MyNetworkReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            LoginRequest2 again = im.next(LoginRequest2.class, 200);
            return again != null && TOKEN.equals(again.getToken());
        });
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // Unlike the other await, this one throws AssertionError itself; the 20 ms sleep gives
            // socket threads time between looper idles.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

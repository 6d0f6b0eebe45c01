/*
 * Runs the store chat screen against scripted HTTP replies and a chat socket whose outgoing
 * requests the tests read and into which they push messages. It covers the listed history, an
 * order chat with its order card, sending typed text, showing a pushed reply, the rows staying
 * shown with the emoji panel open, the store and phone buttons, a new intent moving the chat to
 * another store, and the redirect to login. The history test restores an empty history reply in
 * finally, so the others open with no earlier messages.
 */
package com.velnetro.risense.ui.activity.chat;

import android.content.Intent;
import android.net.Uri;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.cytaza.library_chat_sdk.repository.bean.message.BasicMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_socket.protocol.c2s.SendToOtherMessageRequest;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store customer-service chat as the app runs it: after login the app fetches its chat token,
 * logs in to the chat socket stand-in, and ChatActivity sends what is typed and shows what is pushed.
 */
public class ChatActivityTest extends StoreChatTest {
    /** The texts of the message rows, each shown with a height. */
    private static List<String> rows(ChatActivity a) {
        // shown runs before reading rows, since only rows that are shown with a height count.
        shown(a);
        return shownRows(a.findViewById(R.id.msg_list_rv));
    }

    @Test
    public void theHistoryIsListedWithTheStoresName() throws Exception {
        // Each history message is a JSON string inside the messages array. Sender and receiver are
        // both 12@7, and the sender's name is expected as a listed row.
        api.reply("/api/im/user/messageList", "{\"code\":0,\"messages\":[\"{\\\"basicMsgType\\\":0,\\\"basicMsgContent\\\":"
                + "{\\\"sender\\\":{\\\"accountId\\\":\\\"12@7\\\",\\\"name\\\":\\\"Store Twelve\\\"},\\\"receiver\\\":{\\\"accountId\\\":\\\"12@7\\\"},"
                + "\\\"msgType\\\":0,\\\"msgTime\\\":1765670400000,\\\"msgChatType\\\":0,\\\"msgServerID\\\":\\\"h1\\\","
                + "\\\"msgBody\\\":{\\\"text\\\":\\\"welcome back\\\",\\\"msgType\\\":0}}}\"]}");
        try {
            ChatActivity a = openStoreChat();
            // Requires that opening the chat requested the history.
            sent("/api/im/user/messageList");
            waitFor("the history listed with the store's name", () -> rows(a).containsAll(List.of("welcome back", "Store Twelve")));
        } finally {
            // Restored even on failure, so later tests do not list this welcome message.
            api.reply("/api/im/user/messageList", "{\"code\":0,\"messages\":[]}");
        }
    }

    @Test
    public void anOrderChatOpensWithTheOrderToSend() throws Exception {
        chatLogin();
        Activity order = Robolectric.buildActivity(Activity.class).setup().get(); // an order screen
        // Opens a chat about order 99 for store 12. The send below must then reach that store's
        // account, 12@7.
        ChatActivity.startOrderChat(order, 12, 1, 99, "", "Order 99", "2 washes");
        // The intent the order screen started is given to a new ChatActivity, held in the shared
        // chat controller that a later test calls newIntent on.
        chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(order).getNextStartedActivity()).setup();
        ChatActivity a = chat.get();
        waitFor("the store's name as title", () -> "Store Twelve".equals(((TextView) a.findViewById(R.id.tv_title)).getText().toString()));
        View card = a.findViewById(R.id.chat_floating_order);
        assertEquals("Order 99", ((TextView) card.findViewById(R.id.float_order_title_tv)).getText().toString());
        // Tapping send on the floating order card sends a socket message to the store's account.
        Phone.tap(card.findViewById(R.id.float_product_send_tv));
        assertEquals("12@7", im.next(SendToOtherMessageRequest.class, 5000).getReceiveId());
    }

    @Test
    public void typedTextIsSentToTheStoreAndShown() throws Exception {
        ChatActivity a = openStoreChat();
        ((EditText) a.findViewById(R.id.input_bar_input_text_et)).setText("is the washer free?");
        a.findViewById(R.id.input_bar_send_tv).performClick();

        SendToOtherMessageRequest sent = im.next(SendToOtherMessageRequest.class, 5000);
        assertEquals("12@7", sent.getReceiveId());
        // The text sits two levels deep: the request carries a BasicMessage whose content is the
        // MyMessage JSON, so it is parsed twice.
        MyMessage onWire = MyMessage.parseJsonString(BasicMessage.parseJsonString(sent.getMessage()).getBasicMsgContentJsonString());
        assertEquals("is the washer free?", ((MyMessageText) onWire.getMsgBody()).getText());
        waitFor("the sent message listed", () -> rows(a).contains("is the washer free?"));
    }

    @Test
    public void pushedReplyAppearsInTheOpenChat() throws Exception {
        ChatActivity a = openStoreChat();
        String reply = "{\"basicMsgType\":0,\"basicMsgContent\":{\"sender\":{\"accountId\":\"staff3\",\"name\":\"Staff\"},"
                + "\"receiver\":{\"accountId\":\"12@7\"},\"msgType\":0,\"msgTime\":" + System.currentTimeMillis() + ","
                + "\"msgChatType\":0,\"msgBody\":{\"text\":\"yes, come over\",\"msgType\":0}}}";
        // push must report delivery. nanoTime makes the message id differ on every call.
        assertTrue(im.push("7", "s-" + System.nanoTime(), "staff3", reply));
        waitFor("the pushed reply listed", () -> rows(a).contains("yes, come over"));
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the emoji panel is 380 dp high while no keyboard's height is known
    public void theRowsStayShownWithTheEmojiPanelOpen() throws Exception {
        ChatActivity a = openStoreChat();
        ((EditText) a.findViewById(R.id.input_bar_input_text_et)).setText("a wash at five?");
        // Brings the screen to a shown state before the send tap.
        shown(a);
        Phone.tap(a.findViewById(R.id.input_bar_send_tv));
        waitFor("the sent message listed", () -> rows(a).contains("a wash at five?"));
        Phone.tap(a.findViewById(R.id.input_bar_emoji_iv));
        // shown runs on every poll, so the panel's room is measured on a fresh layout.
        waitFor("the emoji panel", () -> shown(a) != null && Phone.hasRoom(a.findViewById(R.id.input_panel_body_widget)));
        // The sent row must still be listed with a height while the 380 dp panel takes room.
        assertTrue(rows(a).contains("a wash at five?"));
    }

    @Test
    public void storeAndPhoneButtonsOpenTheStoreAndDialIt() throws Exception {
        ChatActivity a = openStoreChat();
        a.findViewById(R.id.iv_store).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreNewActivity.class.getName(), store.getComponent().getClassName());
        // The store screen's extras must name store 12.
        assertTrue(store.getExtras().toString(), store.getExtras().toString().contains("12"));
        a.findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer on the store's number without placing a
        // call.
        assertEquals(Uri.parse("tel:053288886666"), dial.getData());
    }

    /** An order chat for store 34 comes to the open chat of store 12: the store icon then opens store 34. */
    @Test
    public void theStoreIconFollowsANewStoresChat() throws Exception {
        ChatActivity a = openStoreChat();
        Activity order = Robolectric.buildActivity(Activity.class).setup().get(); // an order screen of store 34
        ChatActivity.startOrderChat(order, 34, 1, 99, "", "Order 99", "2 washes");
        // newIntent goes to the already open activity a, so the icon on that same activity must
        // now follow store 34.
        chat.newIntent(shadowOf(order).getNextStartedActivity());
        a.findViewById(R.id.iv_store).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreNewActivity.class.getName(), store.getComponent().getClassName());
        // The store id arrives under the storeid extra, so store 12 would fail here.
        assertEquals(34L, store.getLongExtra("storeid", 0));
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        Intent intent = ChatActivity.createChatIntent(RuntimeEnvironment.getApplication(), "12@7", false);
        // Only create runs, which is enough for the screen to start login and finish itself.
        ChatActivity a = Robolectric.buildActivity(ChatActivity.class, intent).create().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}

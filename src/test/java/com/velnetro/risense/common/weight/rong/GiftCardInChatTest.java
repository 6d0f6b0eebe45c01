/*
 * Drives the card-gift flow inside a Rong private chat with user 7 logged in. One test builds a
 * ConversationFragment and searches its input bar for the gift button. The others bind a
 * CardMessageItemProvider row for a received card, which sends checkGiftStatus, then click the row
 * and check whether a confirm dialog opens and receiveGift is sent. The server's giftStatus reply
 * decides between asking and showing the card taken.
 */
package com.velnetro.risense.common.weight.rong;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.activity.TransferCouponActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A card gifted inside a Rong chat: the "赠送卡券" button, and the card row the friend receives. */
public class GiftCardInChatTest extends SocialAppTest {

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    private static CardMessage card(String cardId) {
        // The card goes from user 21 to user 7, the user login() signs in, so it is a card the
        // current user receives.
        CardMessage card = new CardMessage();
        card.setCardId(cardId);
        card.setFromUid("21");
        card.setTargetUid("7");
        card.setCardName("洗车次卡");
        card.setSummary("3次");
        return card;
    }

    /** The provider's row for a card the user received, bound in an open screen. */
    private static View receivedRow(AppCompatActivity host, CardMessageItemProvider provider, CardMessage card) {
        // bindView gets a RECEIVE message from app_user_21; newView is given a null parent, so the
        // row is never attached to the host's screen.
        Message message = Message.obtain("app_user_21", Conversation.ConversationType.PRIVATE, card);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        View row = provider.newView(host, null);
        provider.bindView(row, 0, card, UIMessage.obtain(message));
        return row;
    }

    /** The "赠送卡券" button on the input bar of the conversation with that target, or null. */
    private static android.widget.Button giftButton(AppCompatActivity host, String targetId) {
        // The fragment opens on a private-conversation URI and is committed at once, so its view
        // and input bar already exist when the search below runs.
        ConversationFragment chat = new ConversationFragment();
        chat.setUri(Uri.parse("rong://com.velnetro.risense/conversation/private?targetId=" + targetId));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        RongExtension bar = null;
        ViewGroup root = (ViewGroup) chat.getView();
        // Only the root's direct children are examined; if more than one is a RongExtension, the
        // last one wins.
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i) instanceof RongExtension) bar = (RongExtension) root.getChildAt(i);

        android.widget.Button gift = null; // the plugin the app registered at its start
        // The button is matched by its text, "赠送卡券", among the bar's direct children; null comes
        // back when there is none, as for a store target.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.Button
                    && "赠送卡券".equals(((android.widget.Button) bar.getChildAt(i)).getText().toString())) gift = (android.widget.Button) bar.getChildAt(i);
        }
        return gift;
    }

    @Test
    public void theGiftButtonOpensTheCardGiftForThatFriendAndAStoreChatHasNone() {
        login();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertNull(giftButton(host, "store_user_12_3")); // TransferCouponActivity reads no store target
        // For a friend's target, clicking the button must start TransferCouponActivity with the
        // targetId and the PRIVATE conversation type as extras.
        giftButton(host, "app_user_21").performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TransferCouponActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("app_user_21", started.getStringExtra("targetId"));
        assertEquals(Conversation.ConversationType.PRIVATE, started.getSerializableExtra("conversationType"));
    }

    @Test
    public void aReceivedCardIsTakenOnConfirmAndShownTaken() {
        login();
        // WAIT_RECEPTION marks the card as not yet taken, so clicking its row must ask whether to
        // take it.
        api.reply("/api/user_app/friend/checkGiftStatus", "{\"code\":0,\"giftStatus\":\"WAIT_RECEPTION\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the row the app registered at its start for card messages
        CardMessageItemProvider provider = (CardMessageItemProvider) io.rong.imkit.RongIM.getMessageTemplate(CardMessage.class);
        CardMessage card = card("3");
        // sendsRow binds the row and returns only after a new checkGiftStatus request has gone
        // out; that request's body names card 3 as fromCardId.
        View row = sendsRow(host, provider, card);
        assertTrue(api.last("/api/user_app/friend/checkGiftStatus").body.contains("\"fromCardId\":3"));
        assertEquals("洗车次卡", ((TextView) row.findViewById(R.id.text1)).getText().toString());

        Message message = Message.obtain("app_user_21", Conversation.ConversationType.PRIVATE, card);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        // Clicking a received card in WAIT_RECEPTION opens an AlertDialog whose title carries the
        // card name.
        provider.onItemClick(row, 0, card, UIMessage.obtain(message));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否领取 洗车次卡?", ((TextView) ask.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button must send receiveGift with the card id in its body. The row's text
        // turns to "已领取" only after the reply lands, which is why the next step waits.
        assertTrue(sends("/api/user_app/friend/receiveGift", () -> ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()).body.contains("3"));
        waitFor("the card shown taken", () -> "已领取".equals(((TextView) row.findViewById(R.id.text1)).getText().toString()));
    }

    @Test
    public void aCardTheServerSaysWasTakenShowsTakenAndAsksNothing() {
        login();
        // With HAS_RECEPTION the row shows the card as taken, and clicking it must open no dialog.
        api.reply("/api/user_app/friend/checkGiftStatus", "{\"code\":0,\"giftStatus\":\"HAS_RECEPTION\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardMessageItemProvider provider = new CardMessageItemProvider();
        CardMessage card = card("4");
        View row = sendsRow(host, provider, card);
        waitFor("the card shown taken", () -> "已领取".equals(((TextView) row.findViewById(R.id.text1)).getText().toString()));
        Message message = Message.obtain("app_user_21", Conversation.ConversationType.PRIVATE, card);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        // Comparing the latest dialog before and after the click proves no new dialog appeared,
        // whatever earlier tests left behind.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        provider.onItemClick(row, 0, card, UIMessage.obtain(message));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aReceivedCardWithoutIdAsksNothing() {
        login();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardMessageItemProvider provider = new CardMessageItemProvider();
        // With an empty card id the row is bound without waiting for a status request, and a click
        // must open no dialog.
        CardMessage card = card("");
        View row = receivedRow(host, provider, card);
        Message message = Message.obtain("app_user_21", Conversation.ConversationType.PRIVATE, card);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        provider.onItemClick(row, 0, card, UIMessage.obtain(message));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /**
     * A one-element array lets the lambda hand the bound row back out, since a lambda can capture
     * only effectively final locals.
     */
    private static View sendsRow(AppCompatActivity host, CardMessageItemProvider provider, CardMessage card) {
        View[] row = new View[1];
        sends("/api/user_app/friend/checkGiftStatus", () -> row[0] = receivedRow(host, provider, card));
        return row[0];
    }
}

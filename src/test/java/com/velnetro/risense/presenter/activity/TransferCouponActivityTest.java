/*
 * Opens the gift screen from a private chat with friend app_user_42 and gives times from a times
 * card through its popup. openWithCard lists one card, with a remaining count only when the caller
 * adds one. Confirming the popup posts the gift for the friend's numeric id 42, shows a toast, and
 * adds a CardMessage to the chat history. A card without a remaining count still opens the popup.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velnetro.risense.R;
import com.velnetro.risense.common.weight.rong.CardMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TransferCouponActivityTest extends CardsAppTest {

    @Test
    public void givesTimesOfACardToTheChatFriendAndTellsTheChat() {
        // With remainTimes 5, the popup starts at a count that a single subtract turns into 4.
        ViewGroup list = openWithCard(",\"remainTimes\":5");

        // toUse is the row's action; tapping it opens the gift popup.
        all(list, R.id.toUse).get(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.subtract_button).performClick();
        popup.getContentView().findViewById(R.id.confirm_layout).performClick();
        String body = sent("/api/user_app/friend/giftToFriend").body;
        // targetUid 42 is the number in the chat target "app_user_42", and giftTimes is 4 after
        // one subtract from 5.
        assertTrue(body, body.contains("\"targetUid\":42") && body.contains("\"cardId\":3")
                && body.contains("\"giftTimes\":4") && body.contains("GIFT_TIMES"));
        toast("赠送成功");
        List<Message> chat = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "app_user_42");
        // The newest message in the private history with app_user_42 is the card sent for this
        // gift.
        CardMessage card = (CardMessage) chat.get(chat.size() - 1).getContent();
        assertEquals("洗车次卡", card.getCardName());
        assertEquals("4", card.getTimes());
    }

    @Test
    public void aTimesCardWithoutACountStillOpensTheGiftPopup() {
        // An empty string leaves remainTimes out of the card entirely.
        ViewGroup list = openWithCard("");

        all(list, R.id.toUse).get(0).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Opens the gift screen from a chat with friend 42, whose list holds one times card (fields added by count). */
    private ViewGroup openWithCard(String count) {
        login();
        // The count string is spliced in just before the closing brace, so it has to begin with a
        // comma.
        api.reply("/api/user_app/card/getVirtualCardList", "{\"code\":0,\"total\":1,\"virtualCardList\":"
                + "[{\"cardId\":3,\"cardName\":\"洗车次卡\",\"cardType\":\"TIMES_CARD\"" + count + "}]}");
        Intent intent = new Intent().putExtra("targetId", "app_user_42")
                .putExtra("conversationType", Conversation.ConversationType.PRIVATE);
        TransferCouponActivity a = open(TransferCouponActivity.class, intent);
        ViewGroup list = a.findViewById(R.id.recycler_view);
        // The list fills from an asynchronous reply, so the test waits for the card's name before
        // returning.
        waitFor("the card row", () -> rows(list).contains("洗车次卡"));
        return list;
    }
}

/*
 * Checks the flash-sale item screen opened with an activityId extra. The detail reply fills the
 * name and price, and the reply's key decides what the buy button does. Without a key, the tap
 * only toasts that the sale has not started. With a key, it sends a buy request carrying that key,
 * then repeated result checks until the order confirmation screen opens. Without the extra, the
 * screen says the data is wrong and closes.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecondKillDetailActivityTest extends CardsAppTest {

    @Test
    public void showsTheFlashSaleItemAndWaitsForItsStart() {
        login();
        api.reply("/api/user_app/v3/flashsale/getActivityDetail", "{\"code\":0,\"promotionInfoDto\":"
                + "{\"activityId\":5,\"productName\":\"精洗套餐\",\"miaoShaPrice\":990,\"btnStatus\":\"STARTED\"}}");
        SecondKillDetailActivity a = open(SecondKillDetailActivity.class, new Intent().putExtra("activityId", 5L));
        TextView name = a.findViewById(R.id.detail_goods_name_tv);
        waitFor("the item", () -> "精洗套餐".contentEquals(name.getText()));
        assertTrue(sent("/api/user_app/v3/flashsale/getActivityDetail").body.contains("5"));
        // miaoShaPrice 990 is divided by 100 and shown as 9.90.
        assertEquals("9.90", ((TextView) a.findViewById(R.id.detail_current_price_tv)).getText().toString());

        // The server gave no buying key: the sale has not started for this user.
        a.findViewById(R.id.detail_get_second_kill).performClick();
        toast("抢购尚未开始，请稍后再试！");
    }

    @Test
    public void buyingQueuesThenGoesToConfirmTheOrder() {
        login();
        api.reply("/api/user_app/v3/flashsale/getActivityDetail", "{\"code\":0,\"promotionInfoDto\":"
                + "{\"activityId\":5,\"productName\":\"精洗套餐\",\"miaoShaPrice\":990,\"btnStatus\":\"STARTED\",\"key\":\"k-5\"}}");
        SecondKillDetailActivity a = open(SecondKillDetailActivity.class, new Intent().putExtra("activityId", 5L));
        TextView name = a.findViewById(R.id.detail_goods_name_tv);
        waitFor("the item", () -> "精洗套餐".contentEquals(name.getText()));

        a.findViewById(R.id.detail_get_second_kill).performClick();
        // The key k-5 from the detail reply is what the buy request sends.
        assertTrue(sent("/api/user_app/v3/flashsale/buy").body.contains("k-5"));
        // The queue dialog asks for the result on each second it counts.
        waitFor("the confirm screen", () -> {
            // Each poll moves the main looper 500 ms forward, so the queue dialog's once-a-second
            // result checks can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        assertTrue(api.last("/api/user_app/v3/flashsale/checkBuyResult").body.contains("5"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PromotionSureOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen receives the activity id 5 as activity_id.
        assertEquals(5L, next.getLongExtra("activity_id", -1));
    }

    @Test
    public void withoutAnItemItSaysDataErrorAndCloses() {
        // No login and no activityId extra, so the screen has nothing to load.
        SecondKillDetailActivity a = open(SecondKillDetailActivity.class, new Intent());
        toast("数据错误，请稍候再试！");
        assertTrue(a.isFinishing());
    }
}

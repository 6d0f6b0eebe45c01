/*
 * Checks CouponAvailableShopActivity, the list of shops where a coupon can be used. The card id
 * from the intent must be sent as requestId, and the reply's shop must appear under the title
 * 可用网点. Clicking a shop that has no position only shows a toast. Opening the screen with no card
 * makes it report a data error and finish.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CouponAvailableShopActivityTest extends CardsAppTest {

    @Test
    public void listsTheShopsWhereTheCouponIsValid() {
        login();
        api.reply("/api/user_app/v3/virtualCard/getAvailableStoreOrIot",
                "{\"code\":0,\"total\":1,\"resList\":[{\"title\":\"一号店\",\"address\":\"长江路1号\"}]}");
        // cardId 9 must appear in the request as requestId. requestType 1 is passed as it is.
        Intent intent = new Intent().putExtra("cardId", 9L).putExtra("requestType", 1);
        CouponAvailableShopActivity a = open(CouponAvailableShopActivity.class, intent);
        ViewGroup list = a.findViewById(R.id.recyclerview);
        // The row must show the shop's title from the reply.
        waitFor("the shop row", () -> rows(list).contains("一号店"));
        assertEquals("可用网点", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(sent("/api/user_app/v3/virtualCard/getAvailableStoreOrIot").body.contains("\"requestId\":9"));

        // A shop without a position can't be navigated to.
        list.getChildAt(0).performClick();
        toast("无效的地址");
    }

    @Test
    public void withoutACardItSaysDataErrorAndCloses() {
        // An empty intent carries no cardId, so the screen shows 数据错误！ and finishes.
        CouponAvailableShopActivity a = open(CouponAvailableShopActivity.class, new Intent());
        toast("数据错误！");
        assertTrue(a.isFinishing());
    }
}

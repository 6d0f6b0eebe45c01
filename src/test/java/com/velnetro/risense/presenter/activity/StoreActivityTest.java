/*
 * Opens the older store page with store id 12 and checks it against scripted store and product
 * replies. A logged-in user sees the name and address and no refresh prompt. The follow button
 * posts the store id and changes its label once the reply lands. A refused store load shows the
 * empty page with its two buttons, and following while logged out starts the login screen for a
 * result.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older store page: the store shown and followed; a failed load and a logged-out follow. */
public class StoreActivityTest extends ShopScreenTest {

    private StoreActivity open() {
        // the extra its callers (search, messages, QR) give
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("storeid", 12L);
        return Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheStoreAndFollowsIt() {
        api.reply("/api/user_app/v3/store/storeIndex", "{\"code\":0,\"id\":12,\"storeName\":\"Blue Wash\",\"address\":\"1 Harbour Rd\",\"followed\":0,\"hasCard\":0,\"hasWasher\":0,\"enableFuelService\":0}");
        api.reply("/api/user_app/v3/product/getStoreProductList", "{\"code\":0,\"resList\":[]}");
        logIn();
        StoreActivity activity = open();
        // The store request must carry the id passed in the extra.
        assertTrue(sent("/api/user_app/v3/store/storeIndex").body.contains("\"storeId\":12"));
        TextView name = activity.findViewById(R.id.shop_name_tv);
        waitFor("the store", () -> "Blue Wash".equals(name.getText().toString()));
        assertEquals("1 Harbour Rd", ((TextView) activity.findViewById(R.id.item_address_tv)).getText().toString());
        // No refresh text anywhere on screen means the load did not fall back to the empty page,
        // which holds that text.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("刷新"));
        TextView follow = activity.findViewById(R.id.shop_favourite_tv);
        assertEquals("收藏", follow.getText().toString());

        // The click posts at once, but the label changes only after the reply, hence the wait.
        follow.performClick();
        assertEquals("{\"storeId\":12}", sent("/api/user_app/store/followStore").body);
        waitFor("followed", () -> "已收藏".equals(follow.getText().toString()));
    }

    @Test
    public void aFailedLoadShowsTheEmptyPageAndALoggedOutFollowAsksForLogin() {
        api.reply("/api/user_app/v3/store/storeIndex", "{\"code\":1,\"msg\":\"门店不存在\"}");
        // No login in this test, so the follow click below must lead to the login screen.
        StoreActivity activity = open();
        sent("/api/user_app/v3/store/storeIndex");
        View empty = activity.findViewById(R.id.empty_view_container);
        waitFor("the empty page", () -> empty.getVisibility() == View.VISIBLE);
        // The empty page holds exactly these two texts, in this order.
        assertEquals(java.util.List.of("返回首页", "刷新"), texts(empty));

        activity.findViewById(R.id.shop_favourite_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}

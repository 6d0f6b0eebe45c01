/*
 * Opens store 12's page with canned store and goods replies and finds the goods tab whose "page"
 * argument is 0. The test waits for a goods request that carries GET_ALL and checks that it names
 * the store. It then taps the second of the two listed goods and expects ShopDetailsActivity to
 * open for that product's id.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.activity.StoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store page's goods tabs: StoreActivity makes one AlltreasureFragment per kind of goods. */
public class AlltreasureFragmentTest extends ShopOrderTest {

    private static final String GOODS = "/api/user_app/v3/product/getStoreProductList";

    @Test
    public void storeGoodsAreListedAndOpen() {
        logIn();
        api.reply("/api/user_app/v3/store/storeIndex", "{\"code\":0,\"storeName\":\"Blue Wash\",\"hasCard\":0,\"followed\":0,\"hasWasher\":0,\"enableFuelService\":0,\"balance\":0}");
        api.reply(GOODS, "{\"code\":0,\"resList\":[{\"productId\":7,\"productName\":\"Foam wash\",\"discountPrice\":1990,\"price\":2500},"
                + "{\"productId\":8,\"productName\":\"Wax\",\"discountPrice\":990,\"price\":1200}]}");
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("storeid", 12L)).setup().get();
        // Several tabs can ask the same path, so the wait picks out the request by its GET_ALL
        // marker.
        waitFor("the goods request", () -> api.requests(GOODS).stream().anyMatch(r -> r.body.contains("GET_ALL")));
        // last returns the newest request to the path, which must name store id 12.
        assertTrue(api.last(GOODS).body, api.last(GOODS).body.contains("12"));

        View all = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Of the fragments StoreActivity added, only the tab with page 0 is used; its view
            // holds the list.
            if (f instanceof AlltreasureFragment && f.getArguments().getInt("page") == 0) all = f.getView();
        }
        RecyclerView list = all.findViewById(R.id.xrecyview);
        waitFor("two goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The adapter counts items before any rows exist, so layOut builds the child views that
        // the click below needs.
        layOut(list);
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Child 1 is Wax, so the shopId extra must be its productId, 8.
        assertEquals(8L, next.getLongExtra("shopId", 0));
    }
}

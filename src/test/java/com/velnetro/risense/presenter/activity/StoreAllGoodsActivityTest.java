/*
 * Opens the store goods screen for store 12 and answers its product-page request with either one
 * product or none. With one product, the request carries the store id and the list shows the
 * product's name once laid out. With none, the empty view becomes visible.
 */
package com.velnetro.risense.presenter.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** A store's goods in four tabs, as the store page opens them; a store with none. */
public class StoreAllGoodsActivityTest extends ShopScreenTest {

    private StoreAllGoodsActivity open() {
        // the extra StoreAllGoodsActivity.start gives
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), StoreAllGoodsActivity.class)
                .putExtra("storeid", 12L);
        return Robolectric.buildActivity(StoreAllGoodsActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheStoresGoods() {
        api.reply("/api/user_app/v3/store/pageStoreProduct", "{\"code\":0,\"resList\":[{\"productId\":31,"
                + "\"productName\":\"Wax\",\"discountPrice\":990,\"price\":1500}]}");
        StoreAllGoodsActivity activity = open();
        assertTrue(sent("/api/user_app/v3/store/pageStoreProduct").body.contains("\"storeId\":12"));
        RecyclerView list = activity.findViewById(R.id.xrecyview);
        // Waits on the adapter count first, then lays out the list so its rows exist and their
        // texts can be read.
        waitFor("the goods", () -> list.getAdapter().getItemCount() >= 1);
        assertTrue(texts(laidOut(list)).contains("Wax"));
    }

    @Test
    public void aStoreWithoutGoodsShowsTheEmptyView() {
        api.reply("/api/user_app/v3/store/pageStoreProduct", "{\"code\":0,\"resList\":[]}");
        StoreAllGoodsActivity activity = open();
        // Polled, because the empty view turns visible after the reply arrives.
        waitFor("the empty view", () -> activity.findViewById(R.id.lin_empty).getVisibility() == View.VISIBLE);
    }
}

/*
 * Drives the shopping cart screen against scripted replies for the cart endpoint. A logged-in user
 * opens the screen, the cart load goes out, and then a store's tick box is clicked before settling
 * or deleting. Settling must start the order confirmation screen with the store id and a
 * product-to-quantity map. Deleting must post the ticked product ids and bring a fresh cart load.
 * The last case covers the toasts for an empty cart and for a cart with nothing ticked.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.ListView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ShoppingCartActivityTest extends ShopOrderTest {

    /**
     * Each test scripts this reply before calling open(), so the load made at setup already gets
     * it.
     */
    private static final String CART = "/api/user_app/shopCart/getShopCartAll";

    /**
     * Logs in before the activity is built, because the cart is requested during setup. sent(CART)
     * then picks up that request.
     */
    private ShoppingCartActivity open() {
        logIn();
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        sent(CART);
        return activity;
    }

    @Test
    public void tickedStoreIsSettledAsAnOrderOfItsItems() {
        api.reply(CART, "{\"code\":0,\"resList\":["
                + "{\"productId\":11,\"productName\":\"洗车液\",\"discountPrice\":1250,\"productNum\":2,\"storeId\":5,\"storeName\":\"一号店\",\"isVirtual\":0},"
                + "{\"productId\":12,\"productName\":\"毛巾\",\"discountPrice\":300,\"productNum\":1,\"storeId\":5,\"storeName\":\"一号店\",\"isVirtual\":0}]}");
        ShoppingCartActivity activity = open();
        ListView list = activity.findViewById(R.id.ac_shoppingcartlist);
        // Both items share storeId 5, so the list groups them into a single store row.
        waitFor("the store group", () -> list.getAdapter().getCount() == 1);
        // Laying out the list turns its rows into children, which getChildAt(0) below needs.
        layOut(list);

        list.getChildAt(0).findViewById(R.id.cx_storename).performClick();
        // Ticking the store ticks both items: 1250 × 2 + 300 × 1 = 2800, which the screen reports
        // as 28.0. Prices are therefore in hundredths.
        assertEquals(Double.valueOf(28.0), activity.calculateTotal());
        Phone.tap(activity.findViewById(R.id.tv_settlement));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SureOrderActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals(5L, next.getLongExtra("storeId", 0));
        Map<?, ?> products = (Map<?, ?>) next.getSerializableExtra("products");
        // Quantities are keyed by product id as a long: 11 maps to 2 and 12 maps to 1.
        assertEquals(2, products.get(11L));
        assertEquals(1, products.get(12L));
    }

    @Test
    public void tickedStoreIsDeletedFromTheCart() {
        api.reply(CART, "{\"code\":0,\"resList\":[{\"productId\":11,\"discountPrice\":1250,\"productNum\":2,\"storeId\":5,\"storeName\":\"一号店\",\"isVirtual\":0}]}");
        ShoppingCartActivity activity = open();
        ListView list = activity.findViewById(R.id.ac_shoppingcartlist);
        waitFor("the store group", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.cx_storename).performClick();

        // Counts the cart loads made so far, so the wait below can tell a reload from the earlier
        // loads.
        int loads = api.requests(CART).size();
        // The delete action sits on the view with id iv_scan.
        Phone.tap(activity.findViewById(R.id.iv_scan));
        assertEquals("{\"productIdList\":[11]}", sent("/api/user_app/shopCart/delFromShopCart").body);
        waitFor("the cart reloaded", () -> api.requests(CART).size() > loads);
    }

    @Test
    public void settleAndDeleteNeedATickedItem() {
        api.reply(CART, "{\"code\":0,\"resList\":[]}");
        ShoppingCartActivity activity = open();
        waitFor("the empty cart", () -> api.last(CART) != null);
        // Drains the main looper so the empty result is applied before the clicks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_settlement).performClick();
        toast("请添加商品/服务");
        activity.findViewById(R.id.iv_scan).performClick();
        toast("无可删除商品/服务");

        // A second activity, opened against a one-item cart, covers the case where items exist but
        // none is ticked.
        api.reply(CART, "{\"code\":0,\"resList\":[{\"productId\":11,\"discountPrice\":1250,\"productNum\":2,\"storeId\":5,\"storeName\":\"一号店\",\"isVirtual\":0}]}");
        ShoppingCartActivity second = open();
        ListView list = second.findViewById(R.id.ac_shoppingcartlist);
        waitFor("the store group", () -> list.getAdapter().getCount() == 1);
        Phone.tap(second.findViewById(R.id.tv_settlement));
        toast("请勾选商品/服务");
        Phone.tap(second.findViewById(R.id.iv_scan));
        assertNotNull(toast("未勾选商品/服务"));
    }
}

/*
 * Checks the product page opened with a shopId extra. The page info reply fills the product and
 * store. With a user logged in, the add-to-cart tap sends the product id and toasts success. A
 * refused load toasts the server's message and closes the page, after which add-to-cart only says
 * the product is not loaded. Without a login, the favourite tap starts the login screen for a
 * result.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;

import host.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product page: the product shown, added to the cart; the taps it refuses. */
public class ShopDetailsActivityTest extends ShopScreenTest {

    /**
     * productId 7 matches the shopId extra, and the store and price fields feed the checks on
     * tv_shopname and tv_price.
     */
    static final String PRODUCT = "{\"code\":0,\"hasFav\":0,\"productInfo\":{\"productId\":7,\"productName\":\"Foam wash\","
            + "\"discountPrice\":1990,\"price\":2500,\"stock\":5,\"storeId\":12,\"historySales\":3},"
            + "\"storeInfo\":{\"id\":12,\"storeName\":\"Blue Wash\",\"productNum\":4},"
            + "\"groupInfoList\":[{\"productId\":7,\"productModel\":\"500ml\"}]}";

    private ShopDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("shopId", 7L);
        return Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheProductAndAddsItToTheCart() {
        api.reply("/api/user_app/v3/product/productShowPageInfo", PRODUCT);
        logIn();
        ShopDetailsActivity activity = open();
        // The shopId 7 extra is sent as productId, and the body holds nothing else.
        assertEquals("{\"productId\":7}", sent("/api/user_app/v3/product/productShowPageInfo").body);
        waitFor("the product", () -> texts(activity.getWindow().getDecorView()).contains("Foam wash"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Blue Wash"));
        assertTrue(Phone.hasRoom(activity.findViewById(R.id.tv_shopname)) && Phone.hasRoom(activity.findViewById(R.id.tv_price)));

        Phone.tap(activity.findViewById(R.id.ac_tv_addshop));

        assertTrue(sent("/api/user_app/shopCart/addToShopCart").body.contains("7"));
        toast("添加成功");
    }

    @Test
    public void refusesTapsBeforeLoadAndWithoutLogin() {
        api.reply("/api/user_app/v3/product/productShowPageInfo", "{\"code\":1,\"msg\":\"商品已下架\"}");
        logIn();
        ShopDetailsActivity activity = open();
        // a product the server refuses closes the page with its message
        toast("商品已下架");
        assertTrue(activity.isFinishing());
        // No product was loaded, so the add tap falls back to the not-loaded toast.
        activity.findViewById(R.id.ac_tv_addshop).performClick();
        assertEquals("商品未加载完毕", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutAddAsksForLogin() {
        api.reply("/api/user_app/v3/product/productShowPageInfo", PRODUCT);
        // This test never calls logIn, so the page opens logged out.
        ShopDetailsActivity activity = open();
        waitFor("the product", () -> texts(activity.getWindow().getDecorView()).contains("Foam wash"));
        Phone.tap(activity.findViewById(R.id.tv_addfav));
        // The login screen is started for a result, so it is read with
        // getNextStartedActivityForResult.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}

/*
 * Opens MainActivity, which shows its home tab first, then switches to the mall tab and works on
 * its RecyclerView. The before-method gives the home tab and the product page empty replies. The
 * first test replaces the product reply with one product, checks the header cells and the product
 * as they scroll in, and taps the category cell. The second test taps the cart while logged out.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;
import com.velnetro.risense.presenter.activity.CategoryActivity;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall tab of the main screen: products of the city and the category cells; the cart asks for login. */
public class ShoppingMallFragmentTest extends ShopScreenTest {

    @org.junit.Before
    public void homeTabReplies() {
        // the home tab opens first: its cards, none here
        api.reply("/api/user_app/v3/index/indexInfo", "{\"code\":0,\"isLastPage\":1,\"resList\":[]}");
        // An empty default product page; the first test replaces it with a one-product reply.
        api.reply("/api/user_app/v3/product/productPage", "{\"code\":0,\"resList\":[]}");
    }

    private RecyclerView openMallTab(MainActivity activity) {
        activity.findViewById(R.id.main_bottom_tab_shop).performClick();
        // The mall tab's list may not exist right after the tap, so the lookup is polled.
        waitFor("the mall tab", () -> activity.findViewById(R.id.recyclerView) != null);
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void showsTheCitysProductsAndOpensTheCategoryTree() {
        api.reply("/api/user_app/v3/product/productPage", "{\"code\":0,\"resList\":[{\"productId\":31,"
                + "\"productName\":\"Foam wash\",\"discountPrice\":990,\"price\":1500}]}");
        api.reply("/api/user_app/common/getRollAdList", "{\"code\":0,\"appRollAdList\":[]}");
        api.reply("/api/user_app/v3/product/getDailySpecialsIndex", "{\"code\":0,\"resList\":[]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openMallTab(activity);
        // The product page request names area 370200.
        assertTrue(sent("/api/user_app/v3/product/productPage").body.contains("\"areaId\":370200"));
        // Two items: the header and the one product.
        waitFor("header and product", () -> list.getAdapter().getItemCount() == 2);
        // The header shows product categories, my card wallet, daily specials and hot picks.
        assertTrue(texts(laidOut(list)).containsAll(java.util.Arrays.asList("产品分类", "我的卡包", "天天特卖", "热门推荐")));
        // the header fills the screen; the product grid follows it
        list.scrollToPosition(1);
        assertTrue(texts(laidOut(list)).contains("Foam wash"));
        // Scrolling back and laying out again reattaches the header so its cells can be found.
        list.scrollToPosition(0);
        laidOut(list);

        // Climbs from the label to the view that is a direct item of a RecyclerView, which is the
        // cell that takes the tap.
        View cell = withText(list, "产品分类");
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        host.Phone.tap(cell);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCartAsksALoggedOutUserToLogIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMallTab(activity);
        host.Phone.tap(activity.findViewById(R.id.imageMallcart));
        // The cart starts LoginActivity for a result.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}

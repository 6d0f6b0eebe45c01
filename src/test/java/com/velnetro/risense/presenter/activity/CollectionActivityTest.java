/*
 * Drives CollectionActivity under Robolectric with canned server replies for both favourite lists.
 * Each test logs in, answers both list endpoints so either fragment's request gets a reply, and
 * opens the screen on one tab through the "index" extra. It then finds that tab's fragment in the
 * fragment manager and waits for its RecyclerView to fill. From there it taps a row and checks the
 * intent that was started, switches tabs, enters edit mode through the 编辑 view, and reads the body
 * of the delete request. The goods test also walks the screen in and out of search mode with back
 * presses.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.fragment.CommodityCollectionFragment;
import com.velnetro.risense.presenter.fragment.ShopCollectionFragment;

import host.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Favourite shops and goods: the lists from the server, opening one from its row, and removing them. */
public class CollectionActivityTest extends AccountAppTest {

    /**
     * Returns the first attached fragment that is an instance of the type. It throws an
     * AssertionError instead of returning null, so a missing fragment fails the test at the lookup
     * rather than at a later null dereference.
     */
    private static <T extends Fragment> T fragment(CollectionActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Builds the activity with the "index" extra. setup() runs it through create, start and resume
     * and makes it visible. In these tests, index 0 opens the goods fragment and index 1 opens the
     * shops fragment.
     */
    private static CollectionActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class).putExtra("index", index);
        return Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
    }

    @Test
    public void favouriteShopsAreListedAndACheckedOneIsRemoved() {
        login();
        // Two shops, ids 5 and 6. The first row's id, 5, is the one the store screen and the
        // delete request must carry.
        api.reply("/api/user_app/fav/getStoreFav",
                "{\"code\":0,\"total\":2,\"resList\":[{\"id\":5,\"storeName\":\"A店\"},{\"id\":6,\"storeName\":\"B店\"}]}");
        api.reply("/api/user_app/fav/getProductFav", "{\"code\":0,\"total\":0,\"productList\":[]}");
        // Index 1 opens the screen on the shops tab.
        CollectionActivity a = open(1);
        ShopCollectionFragment shops = fragment(a, ShopCollectionFragment.class);
        RecyclerView list = shops.getView().findViewById(R.id.list);
        // The count must reach exactly 2, the number of shops in the reply.
        waitFor("the shops", () -> list.getAdapter().getItemCount() == 2);
        // Once the shops are in, the fragment must show no 刷新 text.
        assertFalse(texts(shops.getView()).contains("刷新"));
        // A shop opens from its row.
        waitFor("the rows", () -> list.getChildCount() > 0);
        // The row's container takes the click, and next(a) returns the activity that click
        // started.
        Phone.tap(list.getChildAt(0).findViewById(R.id.rl_all_container));
        Intent store = next(a);
        assertEquals(StoreNewActivity.class.getName(), store.getComponent().getClassName());
        // The store screen gets the shop id as a long extra named storeid. The default of 0 would
        // show up if the extra were missing.
        assertEquals(5L, store.getLongExtra("storeid", 0));
        // Each tab tap must move the ViewPager to the matching page: tab 0 to page 0, tab 1 to
        // page 1.
        TabLayout tabs = a.findViewById(R.id.ac_colltentiontab);
        Phone.tap(tabs.getTabAt(0).view);
        assertEquals(0, ((ViewPager) a.findViewById(R.id.collectionvp)).getCurrentItem());
        Phone.tap(tabs.getTabAt(1).view);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.collectionvp)).getCurrentItem());

        // "编辑" enters edit mode, which shows the cancel button.
        Phone.tap(a.findViewById(R.id.fr_dialogue_tv_bj));
        // The shop cancel button is tapped only after Phone.hasRoom reports that edit mode has
        // given it space.
        waitFor("the edit mode", () -> Phone.hasRoom(shops.getView().findViewById(R.id.bt_shop_cancel_collection)));
        Phone.tap(shops.getView().findViewById(R.id.bt_shop_cancel_collection));
        // With no shop checked, the cancel button shows this toast.
        assertEquals("未选中店铺", ShadowToast.getTextOfLatestToast());

        // The row's checkbox, cx, is likewise waited for before it is tapped.
        waitFor("the row's box", () -> Phone.hasRoom(list.getChildAt(0).findViewById(R.id.cx)));
        Phone.tap(list.getChildAt(0).findViewById(R.id.cx));
        Phone.tap(shops.getView().findViewById(R.id.bt_shop_cancel_collection));
        // With only the first row checked, the body must hold the array [5], not [5,6], together
        // with the FAV_STORE type.
        String body = sent("/api/user_app/fav/delFav").body;
        assertTrue(body, body.contains("[5]") && body.contains("FAV_STORE"));
    }

    @Test
    public void favouriteGoodsAreListedOpenedAndAllRemoved() {
        login();
        // Two products, ids 3 and 4. Their prices and discount prices are plain integers.
        api.reply("/api/user_app/fav/getProductFav", "{\"code\":0,\"total\":2,\"productList\":["
                + "{\"productId\":3,\"productName\":\"蜡\",\"price\":1000,\"discountPrice\":900},"
                + "{\"productId\":4,\"productName\":\"水\",\"price\":500,\"discountPrice\":400}]}");
        api.reply("/api/user_app/fav/getStoreFav", "{\"code\":0,\"total\":0,\"resList\":[]}");
        // Index 0 opens the screen on the goods tab.
        CollectionActivity a = open(0);
        CommodityCollectionFragment goods = fragment(a, CommodityCollectionFragment.class);
        RecyclerView list = goods.getView().findViewById(R.id.list);
        // Once a page shows, the list may ask for the next, which the stand-in answers alike.
        waitFor("the goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertFalse(texts(goods.getView()).contains("刷新"));
        // A product opens from its row.
        waitFor("the rows", () -> list.getChildCount() > 0);
        // The rela_all container of the first row takes the click.
        Phone.tap(list.getChildAt(0).findViewById(R.id.rela_all));
        Intent product = next(a);
        assertEquals(ShopDetailsActivity.class.getName(), product.getComponent().getClassName());
        // The detail screen gets the first row's productId, 3, under the extra name shopId.
        assertEquals(3L, product.getLongExtra("shopId", 0));
        TextView edit = a.findViewById(R.id.fr_dialogue_tv_bj);
        // Before edit mode, the goods cancel button is not shown.
        assertFalse(goods.getView().findViewById(R.id.bt_cancel_collection).isShown());
        Phone.tap(edit);
        // Tapping 编辑 changes its label to 完成.
        assertEquals("完成", edit.getText().toString());
        waitFor("the edit mode", () -> Phone.hasRoom(goods.getView().findViewById(R.id.bt_cancel_collection)));
        Phone.tap(goods.getView().findViewById(R.id.bt_cancel_collection));
        // With no product checked, cancelling shows the goods version of the toast.
        assertEquals("未选中商品", ShadowToast.getTextOfLatestToast());
        // Check-all checks every loaded product, and 取消收藏 removes them all.
        Phone.tap(goods.getView().findViewById(R.id.cb_check_all));
        Phone.tap(goods.getView().findViewById(R.id.bt_cancel_collection));
        String body = sent("/api/user_app/fav/delFav").body;
        // The body must list both loaded ids in order, [3,4], together with the FAV_PRODUCT type.
        assertTrue(body, body.contains("[3,4]") && body.contains("FAV_PRODUCT"));
        // A second tap leaves edit mode. This restores the 编辑 label that the search checks below
        // start from.
        Phone.tap(edit);

        // The screen opens out of search mode; the search icon enters it, back leaves it, the next back closes.
        assertEquals("编辑", edit.getText().toString());
        // The search field is hidden until the search icon is clicked. While searching, the label
        // reads 取消.
        assertFalse(a.findViewById(R.id.et_collection_search).isShown());
        a.findViewById(R.id.iv_collection_search).performClick();
        assertTrue(a.findViewById(R.id.et_collection_search).isShown());
        assertEquals("取消", edit.getText().toString());
        // The first back press only leaves search mode: the field hides, the label returns to 编辑,
        // and the activity stays open.
        a.onBackPressed();
        assertFalse(a.findViewById(R.id.et_collection_search).isShown());
        assertEquals("编辑", edit.getText().toString());
        // With search mode already left, the second back press finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}

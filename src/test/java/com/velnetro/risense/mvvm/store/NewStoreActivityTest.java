/*
 * Opens the store home page for store 12 and checks what the storeDetailNew reply fills in, then
 * the failure path. The detail request goes out while the activity is being set up, so each test
 * sets its reply before calling open. The first test logs in before opening. The second does not,
 * and that is why its VIP join leads to the login screen.
 */
package com.velnetro.risense.mvvm.store;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;
import com.velnetro.risense.presenter.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store home page on the Retrofit client (pointed at the stand-in): the store shown; a failed load, a logged-out VIP join. */
public class NewStoreActivityTest extends ShopScreenTest {

    /**
     * Builds the activity with storeId 12 as a long extra and runs it through create, start and
     * resume; callers must set replies first.
     */
    private NewStoreActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStoreActivity.class).putExtra("storeId", 12L);
        return Robolectric.buildActivity(NewStoreActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheStore() {
        api.reply("/api/user_app/v3/store/storeDetailNew", "{\"code\":0,\"title\":\"Blue Wash\",\"address\":\"1 Harbour Rd\",\"star\":4.5,"
                + "\"isFaved\":0,\"storeIsOpen\":1,\"openTime\":\"08:00-20:00\",\"collectCount\":\"8\",\"vipCard\":{\"isHaveVipCard\":0},"
                + "\"listProductListItem\":[{\"productId\":31,\"productName\":\"Wax\",\"discountPrice\":990}]}");
        logIn();
        NewStoreActivity activity = open();
        // The store id arrives in the request body as the number 12.
        assertTrue(sent("/api/user_app/v3/store/storeDetailNew").body.contains("\"storeId\":12"));
        TextView name = activity.findViewById(R.id.tv_shop_detail_name);
        waitFor("the store", () -> "Blue Wash".equals(name.getText().toString()));
        assertEquals("1 Harbour Rd", ((TextView) activity.findViewById(R.id.tv_store_address)).getText().toString());
        // A collectCount of 8 is shown with the suffix 人收藏, giving 8人收藏.
        assertEquals("8人收藏", ((TextView) activity.findViewById(R.id.tv_collection_num)).getText().toString());
        // With isHaveVipCard 0 the join-VIP button stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_add_vip).getVisibility());
        RecyclerView products = activity.findViewById(R.id.recycler_view_recommend);
        // Waits until the one product row has a real height, so that its text is read from a
        // laid-out view.
        waitFor("the recommended product's row", () -> products.getChildCount() == 1 && products.getChildAt(0).getHeight() > 0);
        assertEquals("Wax", ((TextView) products.getChildAt(0).findViewById(R.id.desc)).getText().toString());
        // A loaded page must not show the retry text 刷新.
        assertFalse(texts(activity.getWindow().getDecorView()).contains("刷新"));
    }

    @Test
    public void aFailedLoadShowsTheEmptyPageAndALoggedOutVipJoinAsksForLogin() {
        // A nonzero code with a msg counts as a failed load.
        api.reply("/api/user_app/v3/store/storeDetailNew", "{\"code\":1,\"msg\":\"门店不存在\"}");
        NewStoreActivity activity = open();
        View empty = activity.findViewById(R.id.ll_empty_container);
        waitFor("the empty page", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_store_container).getVisibility());
        // The empty page shows nothing but its retry text.
        assertEquals(java.util.List.of("刷新"), texts(empty));

        // No user is logged in here, so the join button starts LoginActivity for a result with
        // request code 1005 instead of joining.
        activity.findViewById(R.id.tv_add_vip).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1005, login.requestCode);
    }
}

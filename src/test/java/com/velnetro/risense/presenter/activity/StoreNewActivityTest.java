/*
 * Drives the store page against canned server replies and checks what it shows and sends. Each
 * test sets its reply before opening the page, because the page asks for the store detail as it is
 * created. The logged-in state, a faked location fix and granted permissions decide which branch
 * the page takes. The tests cover a follow that succeeds, a wash-machine tap whose login detour
 * resumes on the same machine, a failed load, and the page leaving the location listeners when it
 * is destroyed.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store page: the store shown with its goods, followed; the taps it refuses. */
public class StoreNewActivityTest extends ShopScreenTest {

    /**
     * A successful detail reply (code 0) that lists one product and no fuel types; collectCount 8
     * is what the page turns into the "8人收藏" label.
     */
    static final String STORE = "{\"code\":0,\"title\":\"Blue Wash\",\"address\":\"1 Harbour Rd\",\"star\":4.5,"
            + "\"isFaved\":0,\"storeIsOpen\":1,\"openTime\":\"08:00-20:00\",\"collectCount\":\"8\",\"vipCard\":{\"isHaveVipCard\":0},"
            + "\"listProductListItem\":[{\"productId\":31,\"productName\":\"Wax\",\"discountPrice\":990}]}";

    /**
     * setup() runs the page through create, start and resume, so the detail request has already
     * been sent when this returns.
     */
    private StoreNewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreNewActivity.class).putExtra("storeid", 12L);
        return Robolectric.buildActivity(StoreNewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheStoreAndFollowsIt() {
        api.reply("/api/user_app/v3/store/storeDetailNew", STORE);
        logIn();
        StoreNewActivity activity = open();
        // The page posts only the id from its "storeid" extra, 12L here.
        assertEquals("{\"storeId\":12}", sent("/api/user_app/v3/store/storeDetailNew").body);
        TextView name = activity.findViewById(R.id.tv_shop_detail_name);
        // The detail arrives asynchronously, so the test polls the name before reading any other
        // field.
        waitFor("the store", () -> "Blue Wash".equals(name.getText().toString()));
        assertEquals("1 Harbour Rd", ((TextView) activity.findViewById(R.id.tv_store_address)).getText().toString());
        assertEquals("8人收藏", ((TextView) activity.findViewById(R.id.tv_collection_num)).getText().toString());
        assertTrue("a store without fuel types shows no 加油", !activity.findViewById(R.id.tv_add_oil).isShown());

        // The user is logged in, so the tap goes straight to the follow request instead of the
        // login screen.
        Phone.tap(activity.findViewById(R.id.ll_add_collection));

        assertTrue(sent("/api/user_app/store/followStore").body.contains("12"));
        TextView collect = activity.findViewById(R.id.tv_add_collection);
        // The label changes only after the follow reply is handled, which is why it is polled
        // rather than read at once.
        waitFor("followed", () -> "已收藏".equals(collect.getText().toString()));
    }

    /**
     * No logIn() here, so the first tap on a machine is sent to the login screen before anything
     * about the machine happens.
     */
    @Test
    public void theWashRowTappedBeforeTheLoginIsTheDeviceHandledAfterIt() {
        // The server lists 9301 first; the fix is nearer 9302, so the page shows it first. Only 9302 has a coupon.
        api.reply("/api/user_app/v3/store/storeDetailNew", STORE.replace("\"listProductListItem\"", "\"listToWashIot\":["
                + "{\"iotId\":\"9301\",\"iotName\":\"一号洗车机\",\"isHaveCoupon\":0,\"location\":{\"lat\":36.5,\"lng\":120.9}},"
                + "{\"iotId\":\"9302\",\"iotName\":\"二号洗车机\",\"isHaveCoupon\":1,\"location\":{\"lat\":36.11,\"lng\":120.41}}],\"listProductListItem\""));
        // Without these grants the faked fix below would not reach the page and the rows would
        // keep the server's order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix is at 36.1, 120.4, which is about 0.014 away from 9302 in each coordinate and
        // about 0.4 and 0.5 away from 9301.
        Phone.locate(RuntimeEnvironment.getApplication(), 36.1, 120.4, "370202", "青岛市");
        StoreNewActivity activity = open();
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.shop_wash_car).findViewById(R.id.wash_car_recycler_view);
        // The rows come from the asynchronous detail reply, so the test waits until 二号洗车机 is at
        // index 0.
        waitFor("the rows, nearest first", () -> texts(rows).indexOf("二号洗车机") == 0);

        // Scrolling brings the wash section onto the screen before its first row is tapped.
        activity.findViewById(R.id.ll_store_container).scrollTo(0, activity.findViewById(R.id.shop_wash_car).getTop());
        Phone.tap(rows.getChildAt(0).findViewById(R.id.btn_wash_car));
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        logIn();
        // The login result arrives with RESULT_OK, and the page resumes the tap it held back.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());

        // Only 9302 has isHaveCoupon 1, so a coupon dialog here shows that the page resumed on the
        // row tapped before the login, not on the server's first machine.
        waitFor("the coupon dialog of the device tapped", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loggedOutFollowAsksForLoginAndAFailedLoadShowsTheEmptyPage() {
        // A reply with code 1 is a failed load, and its msg is expected to reach the user as a
        // toast.
        api.reply("/api/user_app/v3/store/storeDetailNew", "{\"code\":1,\"msg\":\"门店不存在\"}");
        StoreNewActivity activity = open();
        toast("门店不存在");
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.ll_empty_container).getVisibility());

        // The user is logged out, so a follow tap opens the login screen for a result instead of
        // sending a request.
        activity.findViewById(R.id.ll_add_collection).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The user leaves the store page: the closed page is no longer among the location listeners. */
    @Test
    public void aClosedStorePageLeavesTheLocationListeners() {
        // The test builds the page itself so that it keeps the controller and can drive the page
        // to destroy later.
        api.reply("/api/user_app/v3/store/storeDetailNew", STORE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreNewActivity.class).putExtra("storeid", 12L);
        ActivityController<StoreNewActivity> page = Robolectric.buildActivity(StoreNewActivity.class, intent).setup();
        StoreNewActivity activity = page.get();
        TextView name = activity.findViewById(R.id.tv_shop_detail_name);
        waitFor("the store", () -> "Blue Wash".equals(name.getText().toString()));
        // The page has to be in LocationManager's listener list while it is open, otherwise the
        // check after destroy would prove nothing.
        assertTrue("the open page listens", LocationManager.self().getListener().contains(activity));

        // pause, stop and destroy run in the same order the system uses when the user leaves the
        // page.
        page.pause().stop().destroy();

        assertFalse("the closed page still listens", LocationManager.self().getListener().contains(activity));
    }
}

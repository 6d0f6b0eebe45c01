/*
 * Checks the point detail screen as the nearby list opens it, with a selectedItem naming store
 * 12's wash. The helper serves two neighbouring points and store 12's detail, logs in, and grants
 * location. The tests check the requests sent for the nearby points and the detail, and the follow
 * action from the more menu. One test taps store 13's marker and then feeds a late detail for
 * store 12, which must not replace store 13's on screen. Another taps the store header to open the
 * store page.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.StoreDataPresenter;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A point's detail page, as the nearby list opens it: the points around it, the chosen one's detail, followed from the menu; its header, below the pinned toolbar, opens the store's page; a late detail of a point left stays unshown. */
public class ActivityShopResumeJobTest extends ShopScreenTest {

    /**
     * Kept as a constant because it is served twice: for the first load, and again as the late
     * reply in the out-of-order test.
     */
    private static final String STORE_12_DETAIL = "{\"code\":0,\"storeId\":12,\"storeIsOpen\":1,\"isFaved\":0,\"sceneBanner\":{\"listBanners\":[]},"
            + "\"topBean\":{\"title\":\"Blue Wash\",\"address\":\"1 Harbour Rd\",\"location\":{\"lat\":36.11,\"lng\":120.41}}}";

    /** The replies for store 12's point and its neighbour, a user logged in with location allowed; the intent the nearby list gives. */
    private static Intent pointOfStore12() {
        // Red Wash sits at latitude 36.3, which the out-of-order test uses to find its marker on
        // the map.
        api.reply("/api/user_app/v3/index/nearlist", "{\"code\":0,\"listNearBeans\":["
                + "{\"type\":\"XICHE\",\"title\":\"Blue Wash\",\"generalId\":12,\"markIconType\":1,\"location\":{\"lat\":36.11,\"lng\":120.41}},"
                + "{\"type\":\"XICHE\",\"title\":\"Red Wash\",\"generalId\":13,\"markIconType\":1,\"location\":{\"lat\":36.3,\"lng\":120.6}}]}");
        api.reply("/api/user_app/v3/store/generalDetail1", STORE_12_DETAIL);
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);

        // the item ActivityShopResume.startWithItem gives
        return new Intent(RuntimeEnvironment.getApplication(), ActivityShopResume.class)
                .putExtra("selectedItem", "{\"type\":\"XICHE\",\"generalId\":12,\"location\":{\"lat\":36.11,\"lng\":120.41}}");
    }

    @Test
    public void loadsThePointsAroundTheItemAndShowsTheChosenOne() {
        ActivityShopResume activity = Robolectric.buildActivity(ActivityShopResume.class, pointOfStore12()).setup().get();
        String near = sent("/api/user_app/v3/index/nearlist").body;
        // The nearby request is built from the item's own location, 36.11, and its XICHE type.
        assertTrue(near, near.contains("\"enumCirclePointType\":\"XICHE\"") && near.contains("\"lat\":36.11"));
        String detail = sent("/api/user_app/v3/store/generalDetail1").body;
        // The detail request names the item's generalId and type.
        assertTrue(detail, detail.contains("\"generalId\":12") && detail.contains("\"type\":\"XICHE\""));
        waitFor("the point's detail", () -> texts(activity.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("Blue Wash", "1 Harbour Rd")));

        // The more icon opens a popup; its list's first row is the follow entry, and clicking it
        // must send storeId 12.
        host.Phone.tap(activity.findViewById(R.id.resume_more_iv));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        View follow = menu.getAdapter().getView(0, null, menu);
        assertEquals("收藏", texts(follow).get(0));
        follow.performClick();
        assertTrue(sent("/api/user_app/store/followStore").body.contains("\"storeId\":12"));
        toast("收藏成功");
    }

    /** Store 12's detail, asked for before the user tapped store 13's marker, arrives after store 13's: store 13's stays. */
    @Test
    public void aLateDetailOfThePointLeftDoesNotReplaceTheChosenOnes() {
        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        ActivityController<ActivityShopResume> controller = Robolectric.buildActivity(ActivityShopResume.class, pointOfStore12()).setup();
        ActivityShopResume activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        waitFor("store 12's detail", () -> texts(screen).contains("1 Harbour Rd"));

        // From here the detail endpoint answers with store 13, so the marker tap below loads Red
        // Wash.
        api.reply("/api/user_app/v3/store/generalDetail1", "{\"code\":0,\"storeId\":13,\"storeIsOpen\":1,\"isFaved\":0,\"sceneBanner\":{\"listBanners\":[]},"
                + "\"topBean\":{\"title\":\"Red Wash\",\"address\":\"9 Hill St\",\"location\":{\"lat\":36.3,\"lng\":120.6}}}");
        TextureMapView map = activity.findViewById(R.id.resume_mapView);
        // The marker is matched on exact latitude 36.3, the value from the nearlist reply.
        Marker store13 = map.getMap().getMapScreenMarkers().stream().filter(m -> m.getPosition().latitude == 36.3).findFirst().get();
        Point at = map.getMap().getProjection().toScreenLocation(store13.getPosition());
        // A down then up at the marker's projected screen point counts as a tap on it.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0));
        }
        waitFor("store 13's detail", () -> texts(screen).contains("9 Hill St"));

        // Store 12's detail is served again and a fresh presenter bound to the same screen asks
        // for it. That stands in for a reply to the request sent before the user moved to store
        // 13.
        api.reply("/api/user_app/v3/store/generalDetail1", STORE_12_DETAIL);
        int asked = api.requests("/api/user_app/v3/store/generalDetail1").size();
        new StoreDataPresenter(activity).loadStoreDetailFirst(12, "XICHE"); // the reply to the request sent for store 12
        // The request count rising shows the late request really went out before the screen is
        // checked.
        waitFor("store 12's late reply", () -> api.requests("/api/user_app/v3/store/generalDetail1").size() > asked);
        untilQuiet();
        // After things settle the screen still shows store 13's address and not store 12's.
        assertTrue(texts(screen).contains("9 Hill St"));
        assertFalse(texts(screen).contains("1 Harbour Rd"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theStoresHeaderBelowThePinnedToolbarOpensItsFullPage() throws Exception {
        Activity activity = play(pointOfStore12(), "wait:1000"); // the panel rises to its anchor after the first load
        host.Phone.tap(activity.findViewById(R.id.item_a_detail_header_container));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreNewActivity.class.getName(), next.getComponent().getClassName());
        // The store page receives the store id under the key storeid.
        assertEquals(12L, next.getLongExtra("storeid", 0));
    }
}

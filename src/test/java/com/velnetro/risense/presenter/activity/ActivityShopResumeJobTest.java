package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A point's detail page, as the nearby list opens it: the points around it, the chosen one's detail, followed from the menu; its header, below the pinned toolbar, opens the store's page. */
public class ActivityShopResumeJobTest extends ShopScreenTest {

    /** The replies for store 12's point and its neighbour, a user logged in with location allowed; the intent the nearby list gives. */
    private static Intent pointOfStore12() {
        api.reply("/api/user_app/v3/index/nearlist", "{\"code\":0,\"listNearBeans\":["
                + "{\"type\":\"XICHE\",\"title\":\"Blue Wash\",\"generalId\":12,\"markIconType\":1,\"location\":{\"lat\":36.11,\"lng\":120.41}},"
                + "{\"type\":\"XICHE\",\"title\":\"Red Wash\",\"generalId\":13,\"markIconType\":1,\"location\":{\"lat\":36.3,\"lng\":120.6}}]}");
        api.reply("/api/user_app/v3/store/generalDetail1", "{\"code\":0,\"storeId\":12,\"storeIsOpen\":1,\"isFaved\":0,\"sceneBanner\":{\"listBanners\":[]},"
                + "\"topBean\":{\"title\":\"Blue Wash\",\"address\":\"1 Harbour Rd\",\"location\":{\"lat\":36.11,\"lng\":120.41}}}");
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
        assertTrue(near, near.contains("\"enumCirclePointType\":\"XICHE\"") && near.contains("\"lat\":36.11"));
        String detail = sent("/api/user_app/v3/store/generalDetail1").body;
        assertTrue(detail, detail.contains("\"generalId\":12") && detail.contains("\"type\":\"XICHE\""));
        waitFor("the point's detail", () -> texts(activity.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("Blue Wash", "1 Harbour Rd")));

        host.Phone.tap(activity.findViewById(R.id.resume_more_iv));
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        View follow = menu.getAdapter().getView(0, null, menu);
        assertEquals("收藏", texts(follow).get(0));
        follow.performClick();
        assertTrue(sent("/api/user_app/store/followStore").body.contains("\"storeId\":12"));
        toast("收藏成功");
    }

    @Test
    public void theStoresHeaderBelowThePinnedToolbarOpensItsFullPage() throws Exception {
        Activity activity = play(pointOfStore12(), "wait:1000"); // the panel rises to its anchor after the first load
        host.Phone.tap(activity.findViewById(R.id.item_a_detail_header_container));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12L, next.getLongExtra("storeid", 0));
    }
}

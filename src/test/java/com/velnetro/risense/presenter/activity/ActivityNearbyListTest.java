/*
 * Checks the nearby-list screen for one place type. openAtAFix serves canned nearlist and ad
 * replies, grants location, and gives the phone a fix. It then opens the screen and waits until
 * the list is filled and the loading dialog is gone. The tests read the request body sent for the
 * fix, the list rows and map markers, the header tabs, the refresh button and the type filter. The
 * last test opens the screen with an empty type.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;
import com.velnetro.risense.repertory.bean.NearListItemDTO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby places of one type: the load waits for the phone's fix, then lists the places beside the ad; the map's refresh asks again; a screen without a type. */
public class ActivityNearbyListTest extends ShopScreenTest {

    /**
     * Builds and runs the screen through setup with only the nearbyType extra.
     */
    private static ActivityNearbyList open(String type) {
        // the extra ActivityNearbyList.launch gives
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNearbyList.class).putExtra("nearbyType", type);
        return Robolectric.buildActivity(ActivityNearbyList.class, intent).setup().get();
    }

    /** The washes around a fix, with location allowed; the first visit's guide tapped away. */
    private static ActivityNearbyList openAtAFix() {
        // One wash at 36.11/120.41, so the list is expected to hold exactly one row.
        return openAtAFix("{\"type\":\"XICHE\",\"title\":\"Blue Wash\",\"generalId\":12,\"markIconType\":1,\"filterType\":\"XICHE\",\"location\":{\"lat\":36.11,\"lng\":120.41}}", 1);
    }

    /** The given places (the reply's listNearBeans) around a fix, as above; count is how many the list shows. */
    private static ActivityNearbyList openAtAFix(String places, int count) {
        // The places JSON is spliced into listNearBeans as given, so a caller passing several
        // objects joins them with commas itself.
        api.reply("/api/user_app/v3/index/nearlist", "{\"code\":0,\"title\":\"附近洗车\",\"listNearBeans\":[" + places + "]}");
        api.reply("/api/user_app/v3/indexMap/h5Ad", "{\"code\":0,\"adList\":[{\"picUrl\":\"\",\"clickUrl\":\"https://ad.example/1\",\"pageTitle\":\"Offer\"}]}");
        // The phone has location permission and a fix, which the location SDK reads when asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        // The fix, 36.1/120.4, deliberately differs from the places' own coordinates, so the
        // request body can be shown to carry the phone's position.
        Phone.locate(RuntimeEnvironment.getApplication(), 36.1, 120.4, "370202", "青岛市");
        ActivityNearbyList activity = open("XICHE");
        RecyclerView list = activity.findViewById(R.id.nearby_dragview_recyclerview);
        // Ready means the row count matches and a dialog has been shown and is now dismissed.
        // Checking only the count could pass while the loading dialog is still up.
        waitFor("the places shown", () -> list.getAdapter().getItemCount() == count && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the map and the panel settle
        View guide = activity.findViewById(R.id.nearby_guide_container);
        // The guide overlay only shows on a first visit. When it shows it would cover the list and
        // map, so it is tapped away.
        if (guide.isShown()) Phone.tap(guide);
        return activity;
    }

    @Test
    public void listsThePlacesAroundTheFixAndOpensOne() {
        ActivityNearbyList activity = openAtAFix();
        String body = sent("/api/user_app/v3/index/nearlist").body;
        // The body must carry the requested type and the phone's fix, 36.1/120.4, not the place's
        // 36.11/120.41.
        assertTrue(body, body.contains("\"enumCirclePointType\":\"XICHE\"") && body.contains("\"lat\":36.1,") && body.contains("\"lng\":120.4}"));
        TextView title = activity.findViewById(R.id.nearby_pinned_toolbar_search_tv);
        waitFor("the title", () -> "附近洗车".equals(title.getText().toString()));
        View ad = activity.findViewById(R.id.advertisingone);
        waitFor("the ad", () -> ad.getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.nearby_dragview_recyclerview);
        waitFor("the place", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("Blue Wash"));
        TextureMapView map = activity.findViewById(R.id.nearby_mapView);
        waitFor("the place's marker", () -> map.getMap().getMapScreenMarkers().size() == 1);
        // Phone.hasRoom is the check that the map view was given space on screen.
        assertTrue("the map has room", Phone.hasRoom(map));
        // the header: the code's words inside its container, and the type tabs, each label as wide as its words
        TextView more = activity.findViewById(R.id.nearby_dragview_header_button_tv);
        assertEquals("点击查看更多", more.getText().toString());
        assertTrue(Phone.hasRoom(more) && more.getParent() == activity.findViewById(R.id.nearby_dragview_header_button_container));
        TabLayout tabs = activity.findViewById(R.id.nearby_dragview_header_tablayout);
        // Each tab's label must be at least as wide as its text measured with its own paint. A
        // narrower label would cut the words off. The label is taken as the last TextView child of
        // the tab view.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.TabView tab = tabs.getTabAt(i).view;
            TextView label = null;
            for (int c = 0; c < tab.getChildCount(); c++) if (tab.getChildAt(c) instanceof TextView) label = (TextView) tab.getChildAt(c);
            assertTrue(label.getText() + " " + label.getWidth(), label.getWidth() >= label.getPaint().measureText(label.getText().toString()));
        }

        // Tapping the first row must open the detail screen with the place serialized as
        // selectedItem; it is parsed back to check its id and type.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityShopResume.class.getName(), next.getComponent().getClassName());
        NearListItemDTO item = NearListItemDTO.parseJsonString(next.getStringExtra("selectedItem"));
        assertEquals(12L, item.getGeneralIdSafe());
        assertEquals("XICHE", item.getType());
        // Tab 1 is tapped only to check that selection follows the tap.
        Phone.tap(tabs.getTabAt(1).view);
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void theMapsRefreshAsksForThePlacesAgain() {
        ActivityNearbyList activity = openAtAFix();
        // The count is taken after the first load, so the refresh must add exactly one more
        // nearlist request.
        int asked = api.requests("/api/user_app/v3/index/nearlist").size();
        Phone.tap(activity.findViewById(R.id.map_buttons_refresh_iv));
        waitFor("the places asked again", () -> api.requests("/api/user_app/v3/index/nearlist").size() == asked + 1);
        String body = api.last("/api/user_app/v3/index/nearlist").body;
        // Only the type and the integer part of the latitude are checked; the refreshed request
        // still carries the phone's latitude.
        assertTrue(body, body.contains("\"enumCirclePointType\":\"XICHE\"") && body.contains("\"lat\":36."));
    }

    /** Two washes of different kinds; the user picks the 隧道式 tab: the list and the map keep only the tunnel wash. */
    @Test
    public void aTypeTabLeavesOnlyItsPlacesOnTheMap() {
        // The two washes differ only in filterType, FULL_AUTO_1 and TUNNEL_1, so filtering by tab
        // must act on that field. The count of 2 makes setup wait for both rows.
        ActivityNearbyList activity = openAtAFix("{\"type\":\"XICHE\",\"title\":\"Blue Wash\",\"generalId\":12,\"markIconType\":1,\"filterType\":\"FULL_AUTO_1\",\"location\":{\"lat\":36.11,\"lng\":120.41}},"
                + "{\"type\":\"XICHE\",\"title\":\"Tunnel Wash\",\"generalId\":13,\"markIconType\":1,\"filterType\":\"TUNNEL_1\",\"location\":{\"lat\":36.12,\"lng\":120.42}}", 2);
        RecyclerView list = activity.findViewById(R.id.nearby_dragview_recyclerview);
        TextureMapView map = activity.findViewById(R.id.nearby_mapView);
        waitFor("both places' markers", () -> map.getMap().getMapScreenMarkers().size() == 2);
        TabLayout tabs = activity.findViewById(R.id.nearby_dragview_header_tablayout);
        TabLayout.Tab tunnel = null;
        // The tab is found by its label; if no tab reads 隧道式, tunnel stays null and the tap below
        // fails.
        for (int i = 0; i < tabs.getTabCount(); i++) if ("隧道式".contentEquals(tabs.getTabAt(i).getText())) tunnel = tabs.getTabAt(i);

        Phone.tap(tunnel.view);

        waitFor("the tunnel wash alone in the list", () -> list.getAdapter().getItemCount() == 1 && texts(list).contains("Tunnel Wash"));
        waitFor("the tunnel wash's marker alone on the map", () -> map.getMap().getMapScreenMarkers().size() == 1);
    }

    @Test
    public void anEmptyTypeClosesTheScreen() {
        // As on a phone, a screen that finishes in onCreate is not started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNearbyList.class).putExtra("nearbyType", "");
        // Only create() is run, because a screen that finishes in onCreate is not started. An
        // empty nearbyType must finish it.
        assertTrue(Robolectric.buildActivity(ActivityNearbyList.class, intent).create().get().isFinishing());
    }
}

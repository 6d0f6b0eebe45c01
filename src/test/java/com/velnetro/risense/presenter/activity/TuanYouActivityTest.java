/*
 * Drives the fuel-station screen against canned server replies. A test logs user 7 in, can plant a
 * device location, opens the activity, then checks the request it sends, the rows it shows and the
 * screen a tapped row opens. The location step goes through the app's LocationManager singleton,
 * which keeps its listeners between tests. Listeners added here therefore remove themselves, and
 * every test logs out afterwards. One test calls the manager's dispatch directly to check that a
 * listener removing itself mid-dispatch does not stop the next listener from getting the fix.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.amap.api.location.AMapLocation;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.LocationManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The partner fuel stations near the user: listed for the user's fix and fuel, one opens its page. */
public class TuanYouActivityTest extends WashAppTest {

    private static final String STATIONS = "/api/user_app/czb/stationList";

    /**
     * Runs after each test so that the login made by login() does not reach the next test through
     * the AppContext singleton.
     */
    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    /** The device has a GPS fix; the app's location manager asks the location SDK for it. */
    private static void locateAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted on the shadow application before the fix is
        // planted, because an app without them is not given the device location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // The fix is set as the GPS provider's last known location on Robolectric's shadow of the
        // system location service, where the location SDK can find it when asked through the app's
        // LocationManager.
        shadowOf(app.getSystemService(android.location.LocationManager.class))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        AtomicReference<AMapLocation> got = new AtomicReference<>();
        // The listener stores the first fix and then removes itself, so this helper leaves no
        // listener on the shared manager once the wait below ends.
        LocationManager.self().requestLocation(new LocationManager.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                got.set(location);
                LocationManager.self().removeListener(this);
            }

            @Override
            public void onLocationError() {
            }
        });
        // Blocks until the fix arrives, so that an activity opened afterwards finds a location
        // already known.
        waitFor("the fix", () -> got.get() != null);
    }

    @Test
    public void listsTheStationsAroundTheUserAndOpensOne() {
        login();
        // The station below sits at 36.0761 on the same longitude, which is 0.009 degrees of
        // latitude north of this fix. That is about 0.009 × 111.2 km ≈ 1.00 km, the distance its
        // row is expected to show.
        locateAt(36.0671, 120.3826);
        // Prices arrive in units of 0.01: priceYfq 650 shows as "6.50" and priceOfficial 720 as
        // "¥7.20".
        api.reply(STATIONS, "{\"code\":0,\"stationList\":[{\"name\":\"North Station\",\"address\":\"Road 9\","
                + "\"latitude\":36.0761,\"longitude\":120.3826,\"priceYfq\":650,\"priceOfficial\":720,\"jumpH5\":\"https://h5.example/s/1\"}]}");
        TuanYouActivity a = Robolectric.buildActivity(TuanYouActivity.class).setup().get();
        // Waits for a stations request that carries the fix's latitude, then checks the same body
        // for the longitude and for fuel number 92.
        waitFor("the stations asked for at the fix", () -> sent(STATIONS).body.contains("36.0671"));
        String body = sent(STATIONS).body;
        assertTrue(body, body.contains("120.3826") && body.contains("\"oilNo\":92"));
        View list = a.findViewById(R.id.recyclerview);
        // The rows are filled only after the reply is parsed, so the test waits for the station
        // name before reading every shown text.
        waitFor("the stations", () -> texts(list).contains("North Station"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("1.00公里") && shown.contains("Road 9") && shown.contains("6.50") && shown.contains("¥7.20"));

        // Child 0 is the single station row. Tapping it should open OwnerAddFuelActivity with the
        // station's jumpH5 link as the "url" extra.
        Phone.tap(((android.view.ViewGroup) list).getChildAt(0));
        Intent station = next(a);
        assertEquals(OwnerAddFuelActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("https://h5.example/s/1", station.getStringExtra("url"));
    }

    /**
     * The first listener removes itself from inside onLocationChanged while the manager is still
     * dispatching. The assertion checks that the listener added after it still receives the same
     * fix.
     */
    @Test
    public void aFixReachesTheListenerAfterOneThatLeavesOnIt() {
        AtomicReference<AMapLocation> got = new AtomicReference<>();
        LocationManager.self().addLocationListener(new LocationManager.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                LocationManager.self().removeListener(this);
            }

            @Override
            public void onLocationError() {
            }
        });
        LocationManager.LocationListener next = new LocationManager.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                got.set(location);
            }

            @Override
            public void onLocationError() {
            }
        };
        LocationManager.self().addLocationListener(next);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(36.0671);
        fix.setLongitude(120.3826);
        // Calls the manager's callback directly with a hand-built AMapLocation, so no device
        // location or permission is involved.
        LocationManager.self().onLocationChanged(fix);
        // Removed before the assertion, so even a failing test leaves the shared manager without
        // this listener.
        LocationManager.self().removeListener(next);
        assertEquals(fix, got.get());
    }

    /**
     * A reply with code 1 and a msg: the msg must appear as the latest toast and the empty view
     * must be visible instead of stations.
     */
    @Test
    public void aRefusedListShowsTheServersMessageAndTheEmptyView() {
        login();
        api.reply(STATIONS, "{\"code\":1,\"msg\":\"服务繁忙\"}");
        TuanYouActivity a = Robolectric.buildActivity(TuanYouActivity.class).setup().get();
        waitFor("the message", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }
}

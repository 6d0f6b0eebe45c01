package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;
import com.velnetro.risense.repertory.bean.response.MapApV3DTO;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wash points clustered on a map (maps stand-in): the area around the phone's fix and its clusters; no point type. */
public class CarWashAggregationPointActivityTest extends ShopScreenTest {

    @Test
    public void loadsTheClustersAroundTheFix() throws Exception {
        api.reply("/api/user_app/v3/map/getMap", "{\"code\":0,\"apList\":[{\"name\":\"Laoshan\",\"lat\":36.2,\"lng\":120.5,"
                + "\"carWasherNum\":3,\"nextList\":[{\"lat\":36.2,\"lng\":120.5}]}]}");
        // The phone has location permission and a fix, which the location SDK reads when asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.1);
        fix.setLongitude(120.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // as CarWashAggregationPointActivity.start opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarWashAggregationPointActivity.class).putExtra("pointType", "XICHE");
        CarWashAggregationPointActivity activity = Robolectric.buildActivity(CarWashAggregationPointActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the camera's flight to the fix
        String body = sent("/api/user_app/v3/map/getMap").body;
        assertTrue(body, body.contains("\"pointType\":\"XICHE\"") && body.contains("\"zoomLevel\":\"DISTRICT\""));
        TextureMapView map = activity.findViewById(R.id.mapView);
        assertTrue("the map has room", Phone.hasRoom(map));
        // the map's visible area: its top-left and bottom-right corners
        JSONObject area = new JSONObject(body);
        assertNotEquals(body, area.getJSONObject("leftTopPt").toString(), area.getJSONObject("rightBottomPt").toString());
        waitFor("the cluster", () -> map.getMap().getMapScreenMarkers().size() == 1);
        Marker cluster = map.getMap().getMapScreenMarkers().get(0);
        assertEquals("Laoshan", ((MapApV3DTO) cluster.getObject()).getName());
        assertEquals(36.2, cluster.getPosition().latitude, 1e-9);
    }

    @Test
    public void noPointTypeClosesTheScreen() {
        // As on a phone, a screen that finishes in onCreate is not started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarWashAggregationPointActivity.class);
        assertTrue(Robolectric.buildActivity(CarWashAggregationPointActivity.class, intent).create().get().isFinishing());
    }
}

/*
 * Opens the store-location screen with the extras its starter passes, then reads the markers back
 * from its map view. A real coordinate pair must give exactly one marker, placed at those
 * coordinates. Zero coordinates with an empty address must show the failure toast and leave the
 * map with no markers.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** A store on the map (maps stand-in): a marker at its coordinates; no place to show. */
public class ShopLocationActivityTest extends ShopScreenTest {

    /**
     * Builds the intent by hand and runs the full create, start and resume setup, so the tests can
     * read the map as soon as the activity is returned.
     */
    private ShopLocationActivity open(double lat, double lng, String address) {
        // the extras ShopLocationActivity.start gives
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopLocationActivity.class)
                .putExtra("latitude", lat).putExtra("longitude", lng).putExtra("address", address);
        return Robolectric.buildActivity(ShopLocationActivity.class, intent).setup().get();
    }

    @Test
    public void marksTheStoreAtItsCoordinates() {
        ShopLocationActivity activity = open(36.1, 120.4, "1 Harbour Rd");
        List<Marker> markers = ((MapView) activity.findViewById(R.id.mapView)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        // The 1e-9 tolerance treats the coordinates as exact: they are expected to reach the
        // marker unchanged.
        assertEquals(36.1, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(120.4, markers.get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void noCoordinatesAndNoAddressIsAFailure() {
        // Both coordinates at zero and an empty address together make the failure case. The toast
        // is checked before the markers are counted.
        ShopLocationActivity activity = open(0, 0, "");
        toast("位置获取失败");
        assertEquals(0, ((MapView) activity.findViewById(R.id.mapView)).getMap().getMapScreenMarkers().size());
    }
}

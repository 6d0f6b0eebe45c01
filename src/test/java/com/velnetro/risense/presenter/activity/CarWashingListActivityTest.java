/*
 * Checks the map screen of one store's devices. The allIot reply is queued before the activity is
 * built with a storeid extra. The test then reads the map's screen markers back as device names
 * and checks where the camera was moved. A second test answers with a non-zero code and expects
 * the server's msg as a toast.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.cytaza.server.packet.user.dto.v2.StoreIotDTO;
import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A store's devices on the map: one marker per device, the camera brought over all of them. */
public class CarWashingListActivityTest extends WashAppTest {

    /**
     * Shared by both tests, since each queues its reply on this path.
     */
    private static final String IOT = "/api/user_app/v3/store/allIot";

    /** The device of each marker that carries one. */
    private static List<String> devices(AMap map) {
        List<String> names = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            // Only markers that carry an object are read as devices; any marker without one is
            // skipped and not counted.
            if (m.getObject() != null) names.add(((StoreIotDTO) m.getObject()).getIotName());
        }
        return names;
    }

    @Test
    public void marksEachDeviceOfTheStoreAndFitsTheCamera() {
        api.reply(IOT, "{\"code\":0,\"resList\":["
                + "{\"iotName\":\"Washer 1\",\"lat\":36.00,\"lng\":120.00,\"pointType\":\"I_N_WASH\"},"
                + "{\"iotName\":\"Dispenser\",\"lat\":36.02,\"lng\":120.04,\"pointType\":\"I_N_DRINK\"}]}");
        CarWashingListActivity a = Robolectric.buildActivity(CarWashingListActivity.class,
                new Intent().putExtra("storeid", 5L)).setup().get();
        // The extra key here is lowercase storeid, unlike the storeId used by the recharge screen.
        assertTrue(sent(IOT).body.contains("5"));
        AMap map = ((MapView) a.findViewById(R.id.mapView)).getMap();
        waitFor("the markers", () -> devices(map).size() == 2);
        assertTrue(devices(map).toString(), devices(map).contains("Washer 1") && devices(map).contains("Dispenser"));
        // The camera target is the middle of the two devices: (36.00 + 36.02) / 2 = 36.01 and
        // (120.00 + 120.04) / 2 = 120.02.
        assertEquals(36.01, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(120.02, map.getCameraPosition().target.longitude, 1e-6);
    }

    @Test
    public void aRefusedLoadShowsTheServersMessage() {
        // A reply with code 1 counts as refused, and its msg is what the toast must show.
        api.reply(IOT, "{\"code\":1,\"msg\":\"门店不存在\"}");
        Robolectric.buildActivity(CarWashingListActivity.class, new Intent().putExtra("storeid", 5L)).setup();
        waitFor("the message", () -> "门店不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}

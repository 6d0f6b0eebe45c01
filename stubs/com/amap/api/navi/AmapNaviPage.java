// Stand-in for AMap navigation (com.amap.api.navi, not served): AmapNaviPage. There is no navigation
// engine here.
package com.amap.api.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

/** Hands the route on as a geo: view of the destination, which the device's map app (or the host) shows. */
public class AmapNaviPage {
    private static final AmapNaviPage instance = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return instance;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        LatLng to = params.getEnd().getCoordinate();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + to.latitude + "," + to.longitude
                + "?q=" + to.latitude + "," + to.longitude + "(" + Uri.encode(params.getEnd().getName()) + ")"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

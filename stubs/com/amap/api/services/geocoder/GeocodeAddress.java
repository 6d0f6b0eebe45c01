// Stand-in for AMap search (com.amap.api.services): geocoder.GeocodeAddress. The served jar's constructors throw checked
// exceptions the app does not catch, and no search server is reachable here: every search answers
// with error code 1802 (network) and no result.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private LatLonPoint latLonPoint;
    private String formatAddress;

    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public void setLatLonPoint(LatLonPoint point) { latLonPoint = point; }
    public String getFormatAddress() { return formatAddress; }
    public void setFormatAddress(String address) { formatAddress = address; }
}

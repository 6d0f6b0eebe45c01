// Stand-in for AMap location (com.amap.api.location): AMapLocation. The served jar needs native code and a
// privacy call before use; this one reads the device's last known fix from android.location, with the
// area code and city the device's location service names for it in the fix's extras ("adCode", "city").
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * A fix with AMap's error code (0 = success) and the address parts the app reads: the city and area
 * code of the fix's extras; no geocoder here, so address, district, street and number stay null.
 */
public class AMapLocation extends Location {
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String city, adCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
        Bundle extras = location.getExtras();
        if (extras != null) {
            adCode = extras.getString("adCode");
            city = extras.getString("city");
        }
    }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
    public String getAddress() { return null; }
    public String getCity() { return city; }
    public String getDistrict() { return null; }
    public String getStreet() { return null; }
    public String getStreetNum() { return null; }
    public String getAdCode() { return adCode; }
}

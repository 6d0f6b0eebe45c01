/*
 * Wraps the AMap location client as a process-wide singleton. init builds a one-shot,
 * high-accuracy client that also requests an address, and requestLocation registers a listener and
 * starts a single fix. Each result arrives in onLocationChanged, which updates the static caches,
 * writes "latitude,longitude" under SPREFERENCES_LOCATION, passes the city to ClientTempManager,
 * and sends the fix or an error to every registered listener. The static getters give callers
 * without a listener the cached or stored position. init must run before requestLocation, because
 * the client is null until then.
 */
package com.velnetro.risense.common;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.cytaza.base_common.log.AppLogger;

import app.frame.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationManager implements AMapLocationListener {
    private static final String TAG = "LocationManager";

    //---------------------单例---------------------//
    private static LocationManager self;

    /**
     * Synchronized so that two threads calling this at the same moment still get one instance.
     */
    public static synchronized LocationManager self() {
        if (self == null) self = new LocationManager();
        return self;
    }

    //---------------------成员变量---------------------//
    private Context context;

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;


    /**
     * Created lazily by addLocationListener or getListener; the other methods check it for null
     * before use.
     */
    private List<LocationListener> locationListeners ;
    /**
     * These caches are static, so the static getters can read them without the instance; a value
     * of zero means no fix has been cached yet.
     */
    private static double cachedLocationLongitude = 0;
    private static double cachedLocationLatitude = 0;
    private static String cachedLocationAddress = "";
    private static String cachedNowAddress = "";

    private LocationManager() {
    }

    /**
     * Parses the stored "latitude,longitude" string. It returns null when the string is empty, has
     * no comma, fails to parse (the exception is caught below), or either part is exactly 0. For
     * "10.5,20.25" it returns LatLng(10.5, 20.25).
     */
    public static LatLng getCurrentLatLng() {
        try {

            String location = PreferenceStore.getStringSetting(ClientConstant.SPREFERENCES_LOCATION);
            if (!TextUtils.isEmpty(location)) {
                if (location.contains(",")) {
                    String[] ll = location.split(",");
                    double latitude = 0;
                    double longitude = 0;
                    if (ll.length >= 2) {
                        latitude = Double.valueOf(ll[0]);
                        longitude = Double.valueOf(ll[1]);
                        if (latitude != 0 && longitude != 0) {
                            return new LatLng(latitude, longitude);
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static String getCurrentAddress() {
        return cachedLocationAddress;
    }

    public static String getNowAddress() {
        return cachedNowAddress;
    }

    /**
     * Returns {longitude, latitude}, the reverse of the stored order, so "10.5,20.25" yields
     * {20.25, 10.5}. The preference is read only while the cached longitude is 0, so once a fix or
     * a load has happened the cache wins. With nothing stored it returns {0, 0}. Unlike
     * getCurrentLatLng, a malformed number throws here.
     */
    public static double[] getCurrentLocation() {
        if (cachedLocationLongitude == 0) {
            String location = PreferenceStore.getStringSetting(ClientConstant.SPREFERENCES_LOCATION);
            if (!TextUtils.isEmpty(location) && location.contains(",")) {
                String[] locationString = location.split(",");
                if (locationString.length >= 2) {
                    cachedLocationLongitude = Double.parseDouble(locationString[1]);
                    cachedLocationLatitude = Double.parseDouble(locationString[0]);
                }
            }
        }
        return new double[]{cachedLocationLongitude, cachedLocationLatitude};
    }

    public static double[] getCurrentLngLat() {
        return LocationManager.getCurrentLocation();
    }

    /**
     * A listener already present, compared by equals, is skipped, so adding it twice still gives
     * one callback per fix.
     */
    public void addLocationListener(LocationListener l) {
        if(locationListeners ==null){
            locationListeners = new ArrayList<>();
        }
        try {
            if (!locationListeners.contains(l)){
                locationListeners.add(l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLogger.log( "添加LocationListener: 长度  " + locationListeners.size());
    }

    public List<LocationListener> getListener(){
        if(locationListeners ==null){
            locationListeners = new ArrayList<>();
        }
        return locationListeners;
    }

    public void init(Context context) {
        this.context = context;
        //初始化定位
        mLocationClient = new AMapLocationClient(context);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        // One-shot mode means each startLocation call yields a single fix; requesting the address
        // fills the city, district and street fields that onLocationChanged reads.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //解析定位结果

        if (aMapLocation != null) {
            // An error code of 0 marks success; any other value takes the failure branch.
            if (aMapLocation.getErrorCode() == 0) {
                AppLogger.log( "onLocationChanged: 定位成功");
                AppLogger.log( "onLocationChanged: 监听接口的长度  " + getListener().size());
                cachedLocationLongitude = aMapLocation.getLongitude();
                cachedLocationLatitude = aMapLocation.getLatitude();
                cachedLocationAddress = aMapLocation.getAddress();

                // Latitude is written first, which is the order both getCurrentLatLng and
                // getCurrentLocation parse.
                PreferenceStore.setStringSetting(ClientConstant.SPREFERENCES_LOCATION, aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());

                String city = aMapLocation.getCity() == null ? "" : aMapLocation.getCity();
                String area = aMapLocation.getDistrict() == null ? "" : aMapLocation.getDistrict();
                String street = aMapLocation.getStreet() == null ? "" : aMapLocation.getStreet();
                String streetNum = aMapLocation.getStreetNum() == null ? "" : aMapLocation.getStreetNum();

                // Null parts were turned into empty strings, so a missing street gives just city
                // plus district, never the text null.
                cachedNowAddress = city + area + street + streetNum;
                ClientTempManager.self().setCurrentCity(aMapLocation.getCity());
                ClientTempManager.self().setLocationCity(aMapLocation.getCity());
                if (locationListeners != null && locationListeners.size() > 0) {
                    // Iterating over a copy lets a listener remove itself inside its callback
                    // without a ConcurrentModificationException. Listeners are not removed after
                    // being notified, so they also hear later fixes.
                    List<LocationListener> snapshot = new ArrayList<>(locationListeners);
                    for (int i = 0; i < snapshot.size(); i++) {
                        if (snapshot.get(i) != null) {
                            AppLogger.log( "onLocationChanged: "+snapshot.get(i).getClass().getSimpleName());
                            snapshot.get(i).onLocationChanged(aMapLocation);
                        }
                    }
                }
            } else {
                // On failure, only the current city falls back to a fixed value; the location city
                // and the coordinate caches keep their last values.
                ClientTempManager.self().setCurrentCity("青岛市");
                //定位失败
                AppLogger.log("onLocationChanged: 定位失败  " + aMapLocation.getErrorCode());
                AppLogger.log("onLocationChanged: 定位失败  " + aMapLocation.getErrorInfo());
                if (locationListeners != null && locationListeners.size() > 0) {
                    for (LocationListener l : new ArrayList<>(locationListeners)) {
                        if (l != null) {
                            l.onLocationError();
                        }
                    }
                }
            }
        } else {
            // A null result is handled like a failed fix, minus the logging.
            ClientTempManager.self().setCurrentCity("青岛市");
            if (locationListeners != null && locationListeners.size() > 0) {
                for (LocationListener l : new ArrayList<>(locationListeners)) {
                    if (l != null) {
                        l.onLocationError();
                    }
                }
            }
        }
    }

    /**
     * Drops every listener at once, including those registered by other callers.
     */
    public void removeListener(){
        if(locationListeners !=null){
            locationListeners.clear();
        }
    }



    /**
     * Throws NullPointerException if init has not run yet, since the client is still null.
     */
    public void requestLocation(LocationListener l) {
        this.addLocationListener(l);
        mLocationClient.startLocation();
    }

    public void removeListener(LocationListener locationListener) {
        if (locationListeners != null) {
            try {
                // Removes every entry equal to the argument, not just the first. A null argument
                // throws inside the try and is caught, leaving the list unchanged.
                Iterator iterator = locationListeners.iterator();
                while (iterator.hasNext()) {
                    LocationListener locationListener1 = (LocationListener) iterator.next();
                    if (locationListener.equals(locationListener1)) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLogger.log("removelastListener: 长度  " + locationListeners.size());
        }
    }

    /**
     * For each delivered result, every registered non-null listener receives exactly one of these
     * two calls.
     */
    public interface LocationListener {
        void onLocationChanged(AMapLocation aMapLocation);

        void onLocationError();
    }
}

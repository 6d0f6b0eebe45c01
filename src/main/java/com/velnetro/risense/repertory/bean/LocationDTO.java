/*
 * Holds an optional latitude and longitude pair and measures the distance from a given point to
 * it. The distance is computed by Location.distanceBetween, then cut to whole metres or formatted
 * as a kilometre or metre string. Null coordinates read as 0 through the safe getters, and a 0 in
 * either coordinate makes every distance method give 0. Gson maps the object to and from JSON
 * using the field names lat and lng.
 */
package com.velnetro.risense.repertory.bean;

import android.location.Location;

import com.google.gson.Gson;

import java.text.DecimalFormat;

public class LocationDTO {
    private Double lat;
    private Double lng;

    /**
     * Returns metres from the given point to this one. It returns 0 when lat or lng is null or
     * exactly 0, so a real point on the equator or prime meridian also reports 0.
     */
    public float getDistanceToMe(double fromLat,double fromLng){
        double lat = getLatSafe();
        double lng = getLngSafe();
        if(lat == 0 || lng == 0){
            return 0;
        }
        // distanceBetween writes the distance into index 0 of this array, which must have at least
        // one element.
        float[] result = new float[]{0};
        Location.distanceBetween(fromLat, fromLng,lat,lng,result);
        return result[0];
    }

    public int getDistanceToMeNoUnit(double fromLat,double fromLng){
        // The cast drops the fraction, so 999.8 m becomes 999.
        return (int)getDistanceToMe(fromLat,fromLng);
    }

    public String getFormattedDistanceToMe(double fromLat, double fromLng) {
        float distance = getDistanceToMe(fromLat,fromLng);
        // Only values strictly above 1000 m switch to kilometres with two decimals: 1234.5 m gives
        // "1.23公里", while exactly 1000 m stays "1000米".
        if(distance > 1000){
            DecimalFormat format = new DecimalFormat("#0.00");
            return format.format(distance/1000) + "公里";
        }
        DecimalFormat format = new DecimalFormat("#0");
        return format.format(distance) + "米";
    }

    /** 得到带有KM和M */
    public String getFormattedDistanceToMeTwo(double fromLat, double fromLng) {
        // Uses the same threshold and rounding as getFormattedDistanceToMe with km/m suffixes, so
        // 1500 m gives "1.50km".
        float distance = getDistanceToMe(fromLat,fromLng);
        if(distance > 1000){
            DecimalFormat format = new DecimalFormat("#0.00");
            return format.format(distance/1000) + "km";
        }
        DecimalFormat format = new DecimalFormat("#0");
        return format.format(distance) + "m";
    }

    public Double getLat() {
        return lat;
    }

    public double getLatSafe() {
        // A null would throw when unboxed, so it maps to 0, which getDistanceToMe treats as no
        // position.
        return lat == null ? 0 : lat;
    }

    public Double getLng() {
        return lng;
    }

    public double getLngSafe() {
        return lng == null ? 0 : lng;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static LocationDTO parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, LocationDTO.class);
    }
}

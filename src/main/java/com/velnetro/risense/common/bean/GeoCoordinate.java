/*
 * Mutable latitude and longitude pair with no range checks; values are stored and returned exactly
 * as given.
 */
package com.velnetro.risense.common.bean;

/**
 * A point on the earth: latitude and longitude in degrees.
 */
public class GeoCoordinate {
    private double latitude;
    private double longitude;

    /**
     * Leaves both coordinates at 0.0, which is a real point on the map rather than a marker for no
     * location.
     */
    public GeoCoordinate() {
    }

    public GeoCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

/*
 * Carries a geographic point as boxed Double longitude and latitude. Either can be null, and
 * nothing here checks the usual ranges of -180 to 180 and -90 to 90.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.request.common.Request;

public class LocationRequest extends Request {
    /**
     * 经度
     */
    private Double longitude;

    /**
     * 纬度
     */
    private Double latitude;


    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public LocationRequest setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public LocationRequest setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * Prints longitude first, even though the getters and setters above list latitude first.
     */
    @Override
    public String toString() {
        return "LocationRequest(" +
                "longitude=" + getLongitude() +
                ", latitude=" + getLatitude() +
                ")";
    }
}

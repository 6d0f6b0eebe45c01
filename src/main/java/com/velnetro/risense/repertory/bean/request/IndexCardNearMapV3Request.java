/*
 * Request body pairing a city id with a LocationDTO; both fields are nullable objects and stay
 * null unless their setters are called.
 */
package com.velnetro.risense.repertory.bean.request;

import com.velnetro.risense.repertory.bean.LocationDTO;

public class IndexCardNearMapV3Request {
    private Long cityId;
    private LocationDTO location;

    public Long getCityId() {
        return cityId;
    }

    public LocationDTO getLocation() {
        return location;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }
}

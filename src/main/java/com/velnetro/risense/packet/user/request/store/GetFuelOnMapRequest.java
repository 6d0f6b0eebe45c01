/*
 * Carries a map position, as a latitude and longitude pair, used to look up fuel near that point.
 * Setters chain by returning this.
 */
package com.velnetro.risense.packet.user.request.store;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetFuelOnMapRequest extends Request {

    @ApiModelProperty("纬度")
    private Double latitude;

    @ApiModelProperty("经度")
    private Double longitude;

    /**
     * Setters accept any Double, including null, and no range check is made on the coordinates
     * here.
     */
    public GetFuelOnMapRequest setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public GetFuelOnMapRequest setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }
}

/*
 * Carries a latitude and longitude pair, on top of Request, for finding car washers near a point.
 */
package com.velnetro.risense.packet.user.request.carWasher;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetNearbyCarWasherRequest extends Request {

    /**
     * Boxed Doubles with no range check, so null or out-of-range degrees pass straight through. A
     * caller who sets only one of the two leaves the other null.
     */
    @ApiModelProperty("纬度")
    private Double latitude;
    @ApiModelProperty("经度")
    private Double longitude;

    public GetNearbyCarWasherRequest setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public GetNearbyCarWasherRequest setLongitude(Double longitude) {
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

/*
 * Carries a map position and a store type for looking up stores on a map. It holds the same
 * coordinate pair as the fuel lookup request plus a StoreType value, and each setter returns this
 * for chaining.
 */
package com.velnetro.risense.packet.user.request.store;

import com.velnetro.risense.packet.user.constant.StoreType;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetStoreOnMapRequest extends Request {

    @ApiModelProperty("纬度")
    private Double latitude;

    @ApiModelProperty("经度")
    private Double longitude;

    /**
     * Holds a StoreType value, which is null when never set.
     */
    @ApiModelProperty("商号类型")
    private StoreType storeType;

    /**
     * Accepts null or any value, and no coordinate range is checked here.
     */
    public GetStoreOnMapRequest setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public GetStoreOnMapRequest setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public GetStoreOnMapRequest setStoreType(StoreType storeType) {
        this.storeType = storeType;
        return this;
    }


    public StoreType getStoreType() {
        return storeType;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }
}

/*
 * Filters a map-based store search by store type, building on the location fields inherited from
 * LocationRequest.
 */
package com.cytaza.server.packet.user.request.v2.store;

import com.velnetro.risense.packet.user.constant.StoreType;
import com.cytaza.server.packet.user.request.v2.common.LocationRequest;

public class GetStoreOnMapRequest extends LocationRequest {
    /**
     * 门店类型
     */
    private StoreType storeType;

    public StoreType getStoreType() {
        return storeType;
    }

    public GetStoreOnMapRequest setStoreType(StoreType storeType) {
        this.storeType = storeType;
        return this;
    }

    /**
     * Prints only storeType; the inherited location values are not part of this string.
     */
    @Override
    public String toString() {
        return "GetStoreOnMapRequest(" +
                "storeType=" + getStoreType() +
                ")";
    }
}

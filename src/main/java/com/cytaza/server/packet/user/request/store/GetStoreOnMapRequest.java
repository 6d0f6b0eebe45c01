/*
 * Combines a StoreType filter with a latitude and longitude pair as a Request payload. All three
 * fields start null, nothing here checks the coordinate range, and each setter returns this for
 * chaining.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.constant.StoreType;
import com.cytaza.server.packet.user.request.common.Request;

public class GetStoreOnMapRequest extends Request {
  private Double latitude;
  private Double longitude;
  private StoreType storeType;

  public Double getLatitude() {
    return latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public StoreType getStoreType() {
    return storeType;
  }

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

  public String toString() {
    // Prints storeType first, then longitude before latitude, the reverse of the getter order.
    return "GetStoreOnMapRequest(storeType=" + getStoreType() + ", longitude=" + getLongitude() + ", latitude=" + getLatitude() + ")";
  }
}

/*
 * Carries a latitude and longitude pair as boxed Doubles, so either one can be null when unset;
 * nothing here checks their range. Each setter returns this for chaining.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.Request;

public class GetFuelOnMapRequest extends Request {
  private Double latitude;
  private Double longitude;

  public Double getLatitude() {
    return latitude;
  }

  public Double getLongitude() {
    return longitude;
  }

  public GetFuelOnMapRequest setLatitude(Double latitude) {
    this.latitude = latitude;
    return this;
  }

  public GetFuelOnMapRequest setLongitude(Double longitude) {
    this.longitude = longitude;
    return this;
  }

  /**
   * Prints longitude before latitude, the reverse of the field and getter order.
   */
  public String toString() {
    return "GetFuelOnMapRequest(longitude=" + getLongitude() + ", latitude=" + getLatitude() + ")";
  }
}

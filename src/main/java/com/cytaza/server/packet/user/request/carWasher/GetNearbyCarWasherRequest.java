/*
 * Request packet holding a latitude and a longitude as boxed doubles, so either may be null when
 * it is left unset; the setters return this for chaining.
 */
package com.cytaza.server.packet.user.request.carWasher;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 获取附近洗车机请求包
 */
public class GetNearbyCarWasherRequest extends Request {
	private Double latitude;
	private Double longitude;

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public GetNearbyCarWasherRequest setLatitude(Double latitude) {
		this.latitude = latitude;
		return this;
	}

	public GetNearbyCarWasherRequest setLongitude(Double longitude) {
		this.longitude = longitude;
		return this;
	}

	/**
	 * Prints longitude before latitude, the reverse of the field order.
	 */
	@Override
	public String toString() {
		return "GetNearbyCarWasherRequest(longitude=" + getLongitude() + ", latitude=" + getLatitude() + ")";
	}

}

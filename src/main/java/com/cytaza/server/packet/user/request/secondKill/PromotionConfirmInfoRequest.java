/*
 * Holds the inputs for confirming a promotion purchase: activity, address, an offline flag and
 * points to use. Unlike the product requests, its setters return void and cannot be chained.
 */
package com.cytaza.server.packet.user.request.secondKill;

import com.cytaza.server.packet.user.request.common.Request;

public class PromotionConfirmInfoRequest extends Request {

	private Long activityId;

	private Long addressId;

	/**
	 * An Integer with no default, so it reads as null until set.
	 */
	private Integer isOffline;

	private Long usePoint;

	public Long getActivityId() {
		return activityId;
	}

	public Long getAddressId() {
		return addressId;
	}

	public Integer getIsOffline() {
		return isOffline;
	}

	public Long getUsePoint() {
		return usePoint;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public void setAddressId(Long addressId) {
		this.addressId = addressId;
	}

	public void setIsOffline(Integer isOffline) {
		this.isOffline = isOffline;
	}

	public void setUsePoint(Long usePoint) {
		this.usePoint = usePoint;
	}

}

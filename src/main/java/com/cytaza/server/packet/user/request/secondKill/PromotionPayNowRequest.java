/*
 * Holds the pay-now inputs for a promotion. It repeats the four confirm-step fields and adds an
 * order message and a pay method. The setters return void, so each field is set with a separate
 * call.
 */
package com.cytaza.server.packet.user.request.secondKill;

import com.cytaza.server.packet.user.request.common.Request;

public class PromotionPayNowRequest extends Request {

	private Long activityId;

	private Long addressId;

	private Integer isOffline;

	private Long usePoint;

	/**
	 * The order message and pay method are free strings with no defaults, so they stay null until
	 * set.
	 */
	private String orderMessage;

	private String payMethod;

	public Long getActivityId() {
		return activityId;
	}

	public Long getAddressId() {
		return addressId;
	}

	public Integer getIsOffline() {
		return isOffline;
	}

	public String getOrderMessage() {
		return orderMessage;
	}

	public String getPayMethod() {
		return payMethod;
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

	public void setOrderMessage(String orderMessage) {
		this.orderMessage = orderMessage;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public void setUsePoint(Long usePoint) {
		this.usePoint = usePoint;
	}

	@Override
	public String toString() {
		// Reads the fields directly rather than through getters and wraps the two string fields in
		// single quotes. A null message therefore prints as 'null'.
		return "PromotionPayNowRequest{" +
				"activityId=" + activityId +
				", addressId=" + addressId +
				", isOffline=" + isOffline +
				", usePoint=" + usePoint +
				", orderMessage='" + orderMessage + '\'' +
				", payMethod='" + payMethod + '\'' +
				'}';
	}

}

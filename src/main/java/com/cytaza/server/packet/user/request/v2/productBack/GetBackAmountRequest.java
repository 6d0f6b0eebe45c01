/*
 * Asks for refund totals for returning a given number of units of one product from one order; per
 * its field comment, isNeedBaseInfo uses 1 for only basic information and 0 for the full result.
 * Fields are boxed, so each can be absent (null), and every setter returns this for chaining.
 */
package com.cytaza.server.packet.user.request.v2.productBack;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 统计退货基本信息请求
 *
 */
public class GetBackAmountRequest extends Request {
	/**
	 * 订单id
	 */
	private Long orderId;
	/**
	 * 电桩产品id
	 */
	private Long productId;
	/**
	 * 退货数量
	 */
	private Integer backNum;
	/**
	 * 是否只需要最基本的信息(0:否 1:是)
	 */
	private Integer isNeedBaseInfo;

	public Integer getBackNum() {
		return backNum;
	}

	public Integer getIsNeedBaseInfo() {
		return isNeedBaseInfo;
	}

	public Long getOrderId() {
		return orderId;
	}

	public Long getProductId() {
		return productId;
	}

	public GetBackAmountRequest setBackNum(Integer backNum) {
		this.backNum = backNum;
		return this;
	}

	/**
	 * Takes an Integer flag rather than a boolean; values other than 0 and 1 are not rejected
	 * here.
	 */
	public GetBackAmountRequest setIsNeedBaseInfo(Integer isNeedBaseInfo) {
		this.isNeedBaseInfo = isNeedBaseInfo;
		return this;
	}

	public GetBackAmountRequest setOrderId(Long orderId) {
		this.orderId = orderId;
		return this;
	}

	public GetBackAmountRequest setProductId(Long productId) {
		this.productId = productId;
		return this;
	}

	@Override
	public String toString() {
		return "GetBackAmountRequest(" +
				"orderId=" + getOrderId() +
				", productId=" + getProductId() +
				", backNum=" + getBackNum() +
				", isNeedBaseInfo=" + getIsNeedBaseInfo() +
				")";
	}
}

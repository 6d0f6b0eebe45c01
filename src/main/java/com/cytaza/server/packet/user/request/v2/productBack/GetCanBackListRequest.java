/*
 * Requests the list of items in one order that may still be returned, keyed only by the order id.
 */
package com.cytaza.server.packet.user.request.v2.productBack;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 查询某订单可退货的记录请求
 *
 */
public class GetCanBackListRequest extends Request {
	/**
	 * 订单id
	 */
	private Long orderId;

	public Long getOrderId() {
		return orderId;
	}

	/**
	 * Returns this, allowing chained calls.
	 */
	public GetCanBackListRequest setOrderId(Long orderId) {
		this.orderId = orderId;
		return this;
	}

	@Override
	public String toString() {
		return "GetCanBackListRequest(" +
				"orderId=" + getOrderId() +
				")";
	}
}

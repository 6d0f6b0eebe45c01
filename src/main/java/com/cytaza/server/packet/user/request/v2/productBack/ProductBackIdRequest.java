/*
 * Looks up one after-sales record by its id; this single field is the whole query, and the setter
 * returns this for chaining.
 */
package com.cytaza.server.packet.user.request.v2.productBack;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 通过电桩售后id查询信息请求
 *
 */
public class ProductBackIdRequest extends Request {

	/**
	 * Null when unset, since the type is boxed.
	 */
	private Long productBackId;

	public Long getProductBackId() {
		return productBackId;
	}

	public ProductBackIdRequest setProductBackId(Long productBackId) {
		this.productBackId = productBackId;
		return this;
	}

	@Override
	public String toString() {
		return "ProductBackIdRequest(" +
				"productBackId=" + getProductBackId() +
				")";
	}
}

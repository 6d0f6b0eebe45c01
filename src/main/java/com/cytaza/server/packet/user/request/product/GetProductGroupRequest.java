/*
 * Carries the one product id for a product-group lookup, with a chainable setter. toString prints
 * that id.
 */
package com.cytaza.server.packet.user.request.product;

import com.cytaza.server.packet.user.request.common.Request;

public class GetProductGroupRequest extends Request {

	private Long productId;


	public Long getProductId() {
		return productId;
	}

	public GetProductGroupRequest setProductId(Long productId) {
		this.productId = productId;
		return this;
	}

	@Override
	public String toString() {
		return "GetProductGroupRequest(productId=" + this.getProductId() + ")";
	}
}

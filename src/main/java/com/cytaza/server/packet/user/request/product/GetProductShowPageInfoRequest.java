/*
 * Carries the product id for a product show-page request, with a chainable setter. toString prints
 * the id.
 */
package com.cytaza.server.packet.user.request.product;

import com.cytaza.server.packet.user.request.common.Request;

public class GetProductShowPageInfoRequest extends Request {

	private Long productId;


	public Long getProductId() {
		return productId;
	}

	public GetProductShowPageInfoRequest setProductId(Long productId) {
		this.productId = productId;
		return this;
	}

	@Override
	public String toString() {
		return "GetProductShowPageInfoRequest(productId=" + this.getProductId() + ")";
	}
}

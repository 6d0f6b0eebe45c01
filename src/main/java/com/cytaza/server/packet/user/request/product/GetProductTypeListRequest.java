/*
 * Carries one string, typeVer, for a product-type list request, with a chainable setter.
 */
package com.cytaza.server.packet.user.request.product;

import com.cytaza.server.packet.user.request.common.Request;

public class GetProductTypeListRequest extends Request {

	/**
	 * Has no default and stays null until setTypeVer is called.
	 */
	private String typeVer;


	public String getTypeVer() {
		return typeVer;
	}

	public GetProductTypeListRequest setTypeVer(String typeVer) {
		this.typeVer = typeVer;
		return this;
	}

	@Override
	public String toString() {
		return "GetProductTypeListRequest(typeVer=" + this.getTypeVer() + ")";
	}
}

/*
 * Carries a daily-specials listing request made of a page number and an optional product type. Its
 * setters return this, so calls can be chained, and toString prints both values.
 */
package com.cytaza.server.packet.user.request.product;

import com.cytaza.server.packet.user.request.common.Request;

public class GetDailySpecialsAllRequest extends Request {

	/**
	 * Starts at 1, so a request built without setPage asks for the first page.
	 */
	private Integer page = 1;

	private Long productType;


	public Integer getPage() {
		return page;
	}

	public Long getProductType() {
		return productType;
	}

	public GetDailySpecialsAllRequest setPage(Integer page) {
		this.page = page;
		return this;
	}

	public GetDailySpecialsAllRequest setProductType(Long productType) {
		this.productType = productType;
		return this;
	}

	@Override
	public String toString() {
		return "GetDailySpecialsAllRequest(productType=" + this.getProductType() + ", page=" + this.getPage() + ")";
	}
}

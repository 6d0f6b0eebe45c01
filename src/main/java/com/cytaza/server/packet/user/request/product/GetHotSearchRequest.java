/*
 * Holds a single optional cap, maxLimit, for a hot-search request, with a chainable setter that
 * returns this.
 */
package com.cytaza.server.packet.user.request.product;

import com.cytaza.server.packet.user.request.common.Request;

public class GetHotSearchRequest extends Request {

	/**
	 * Has no default, so getMaxLimit returns null unless setMaxLimit was called.
	 */
	private Integer maxLimit;


	public Integer getMaxLimit() {
		return maxLimit;
	}

	public GetHotSearchRequest setMaxLimit(Integer maxLimit) {
		this.maxLimit = maxLimit;
		return this;
	}

	@Override
	public String toString() {
		return "GetHotSearchRequest(maxLimit=" + this.getMaxLimit() + ")";
	}
}

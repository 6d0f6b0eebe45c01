/*
 * Carries a list of product ids for a batch product-info request, with a chainable setter.
 */
package com.cytaza.server.packet.user.request.product;

import com.cytaza.server.packet.user.request.common.Request;

import java.util.ArrayList;
import java.util.List;

public class GetProductsInfoRequest extends Request {

	/**
	 * Starts as an empty list, so getPidList returns an empty list rather than null unless
	 * setPidList(null) is called.
	 */
	private List<Long> pidList = new ArrayList<>(0);


	public List<Long> getPidList() {
		return pidList;
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show through
	 * getPidList.
	 */
	public GetProductsInfoRequest setPidList(List<Long> pidList) {
		this.pidList = pidList;
		return this;
	}

	@Override
	public String toString() {
		return "GetProductsInfoRequest(pidList=" + this.getPidList() + ")";
	}
}

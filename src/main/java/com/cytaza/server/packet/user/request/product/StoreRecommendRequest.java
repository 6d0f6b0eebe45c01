/*
 * Carries one store id for a store-recommendation request, with a chainable setter.
 */
package com.cytaza.server.packet.user.request.product;

import com.cytaza.server.packet.user.request.common.Request;

public class StoreRecommendRequest extends Request {

	private Long storeId;


	public Long getStoreId() {
		return storeId;
	}

	public StoreRecommendRequest setStoreId(Long storeId) {
		this.storeId = storeId;
		return this;
	}

	@Override
	public String toString() {
		return "StoreRecommendRequest(storeId=" + this.getStoreId() + ")";
	}
}

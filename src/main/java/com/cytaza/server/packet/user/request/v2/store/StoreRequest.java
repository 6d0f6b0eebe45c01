/*
 * Paged request scoped to one store, adding storeId to the paging fields inherited from
 * PageRequest; the setter returns this for chaining.
 */
package com.cytaza.server.packet.user.request.v2.store;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class StoreRequest extends PageRequest {
	/**
	 * 店铺id
	 */
	private Long storeId;

	public Long getStoreId() {
		return storeId;
	}

	public StoreRequest setStoreId(Long storeId) {
		this.storeId = storeId;
		return this;
	}

	@Override
	public String toString() {
		return "StoreRequest(" +
				"storeId=" + getStoreId() +
				")";
	}
}

/*
 * Describes a paged listing of one store's products, narrowed by a GetStoreIndexType value.
 * PageRequest supplies the paging, and setters return this for chaining.
 */
package com.cytaza.server.packet.user.request.product;

import com.cytaza.server.packet.user.constant.GetStoreIndexType;
import com.cytaza.server.packet.user.request.common.PageRequest;

public class GetStoreProductListPageRequest extends PageRequest {

	/**
	 * Has no default, so it is null until setStoreId is called.
	 */
	private Long storeId;

	/**
	 * Defaults to GET_ALL, so a request that never calls setGetType uses that type.
	 */
	private GetStoreIndexType getType = GetStoreIndexType.GET_ALL;


	public GetStoreIndexType getGetType() {
		return getType;
	}

	public Long getStoreId() {
		return storeId;
	}

	public GetStoreProductListPageRequest setGetType(GetStoreIndexType getType) {
		this.getType = getType;
		return this;
	}

	public GetStoreProductListPageRequest setStoreId(Long storeId) {
		this.storeId = storeId;
		return this;
	}

	@Override
	public String toString() {
		return "GetStoreProductListPageRequest(storeId=" + this.getStoreId() + ", getType=" + this.getGetType() + ")";
	}
}

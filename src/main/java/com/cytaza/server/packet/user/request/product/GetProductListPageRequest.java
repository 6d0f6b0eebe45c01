/*
 * Describes a paged product-list query that can filter by area, type, store and keyword and can
 * choose a sort order. PageRequest supplies the paging. Setters return this, so filters can be
 * chained in any order.
 */
package com.cytaza.server.packet.user.request.product;

import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.request.common.PageRequest;

public class GetProductListPageRequest extends PageRequest {

	/**
	 * Area, type, store and keyword have no defaults and read as null until set, so each one is an
	 * optional filter.
	 */
	private Long areaId;

	private Long typeId;

	/**
	 * The only field with a default, AppSortBy.NONE, so an unsorted request still carries a sort
	 * value.
	 */
	private AppSortBy sortBy = AppSortBy.NONE;

	private String keyWord;

	private Long storeId;


	public Long getAreaId() {
		return areaId;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public AppSortBy getSortBy() {
		return sortBy;
	}

	public Long getStoreId() {
		return storeId;
	}

	public Long getTypeId() {
		return typeId;
	}

	public GetProductListPageRequest setAreaId(Long areaId) {
		this.areaId = areaId;
		return this;
	}

	public GetProductListPageRequest setKeyWord(String keyWord) {
		this.keyWord = keyWord;
		return this;
	}

	public GetProductListPageRequest setSortBy(AppSortBy sortBy) {
		this.sortBy = sortBy;
		return this;
	}

	public GetProductListPageRequest setStoreId(Long storeId) {
		this.storeId = storeId;
		return this;
	}

	public GetProductListPageRequest setTypeId(Long typeId) {
		this.typeId = typeId;
		return this;
	}

	@Override
	public String toString() {
		// Prints the five filter fields only and leaves out the paging values from PageRequest.
		return "GetProductListPageRequest(areaId=" + this.getAreaId() + ", typeId=" + this.getTypeId() +
				", sortBy=" + this.getSortBy() + ", keyWord=" + this.getKeyWord() + ", storeId=" + this.getStoreId() + ")";
	}
}

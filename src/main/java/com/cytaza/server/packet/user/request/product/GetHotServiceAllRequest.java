/*
 * Describes a paged hot-service listing by area and sort order, and extends PageRequest for the
 * paging part. Its setters return this for chaining.
 */
package com.cytaza.server.packet.user.request.product;

import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.request.common.PageRequest;

public class GetHotServiceAllRequest extends PageRequest {

	/**
	 * Defaults to 1L, so an unset area still sends a concrete id rather than null.
	 */
	private Long areaId = 1L;

	/**
	 * Starts as AppSortBy.NONE, so getSortBy never yields null unless null is set explicitly.
	 */
	private AppSortBy sortBy = AppSortBy.NONE;


	public Long getAreaId() {
		return areaId;
	}

	public AppSortBy getSortBy() {
		return sortBy;
	}

	public GetHotServiceAllRequest setAreaId(Long areaId) {
		this.areaId = areaId;
		return this;
	}

	public GetHotServiceAllRequest setSortBy(AppSortBy sortBy) {
		this.sortBy = sortBy;
		return this;
	}

	@Override
	public String toString() {
		return "GetHotServiceAllRequest(areaId=" + this.getAreaId() + ", sortBy=" + this.getSortBy() + ")";
	}
}

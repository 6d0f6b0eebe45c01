/*
 * Describes a paged query for one product's reviews with an optional score filter. It extends
 * Request directly and keeps its own page counter instead of using PageRequest.
 */
package com.cytaza.server.packet.user.request.product;

import com.cytaza.server.packet.user.request.common.Request;

public class GetProductReviewPageRequest extends Request {

	/**
	 * Defaults to 1, so leaving setPage out requests the first page.
	 */
	private Integer page = 1;

	private Long productId;

	/**
	 * Defaults to -1 rather than null, so getScore returns -1 whenever setScore was never called.
	 */
	private Integer score = -1;


	public Integer getPage() {
		return page;
	}

	public Long getProductId() {
		return productId;
	}

	public Integer getScore() {
		return score;
	}

	public GetProductReviewPageRequest setPage(Integer page) {
		this.page = page;
		return this;
	}

	public GetProductReviewPageRequest setProductId(Long productId) {
		this.productId = productId;
		return this;
	}

	public GetProductReviewPageRequest setScore(Integer score) {
		this.score = score;
		return this;
	}

	@Override
	public String toString() {
		return "GetProductReviewPageRequest(page=" + this.getPage() + ", productId=" + this.getProductId() + ", score=" + this.getScore() + ")";
	}
}

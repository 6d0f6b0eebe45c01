/*
 * Carries a review submission for one order: a list of NewProductReviewDto entries plus an
 * anonymity flag. Setters return this for chaining, and toString prints the list, the order id and
 * the flag.
 */
package com.cytaza.server.packet.user.request.product;

import com.cytaza.server.packet.user.constant.IF;
import com.cytaza.server.packet.user.dto.NewProductReviewDto;
import com.cytaza.server.packet.user.request.common.Request;

import java.util.ArrayList;
import java.util.List;

public class NewProductReviewRequest extends Request implements IF {

	/**
	 * Starts empty, so getReviewList returns an empty list and not null when no reviews were set.
	 */
	private List<NewProductReviewDto> reviewList = new ArrayList<>(0);

	private Long orderId;

	/**
	 * An Integer rather than a boolean with no default, so it reads as null until setIsAnonymous
	 * is called.
	 */
	private Integer isAnonymous; //是否匿名


	public Integer getIsAnonymous() {
		return isAnonymous;
	}

	public Long getOrderId() {
		return orderId;
	}

	public List<NewProductReviewDto> getReviewList() {
		return reviewList;
	}

	public NewProductReviewRequest setIsAnonymous(Integer isAnonymous) {
		this.isAnonymous = isAnonymous;
		return this;
	}

	public NewProductReviewRequest setOrderId(Long orderId) {
		this.orderId = orderId;
		return this;
	}

	/**
	 * Keeps the caller's list reference as given, so changes made to it later are visible here.
	 */
	public NewProductReviewRequest setReviewList(List<NewProductReviewDto> reviewList) {
		this.reviewList = reviewList;
		return this;
	}

	@Override
	public String toString() {
		return "NewProductReviewRequest(reviewList=" + this.getReviewList() + ", orderId=" + this.getOrderId() + ", isAnonymous=" + this.getIsAnonymous() + ")";
	}
}

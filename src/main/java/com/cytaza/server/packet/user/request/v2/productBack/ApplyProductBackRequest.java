/*
 * Describes a user's after-sales application for one product line of an order: which order and
 * product, how many units to send back, the reason as a ProductBackMark value, and an optional
 * note and image URLs. Setters return this instance, so a request can be filled in one chained
 * expression; no field is checked here, so nulls or a non-positive count pass through unchanged.
 */
package com.cytaza.server.packet.user.request.v2.productBack;

import com.cytaza.server.packet.user.constant.v2.ProductBackMark;
import com.cytaza.server.packet.user.request.common.Request;

/**
 * 申请售后请求
 *
 */
public class ApplyProductBackRequest extends Request {
	/**
	 * 订单id
	 */
	private Long orderId;
	/**
	 * 电桩产品id
	 */
	private Long productId;

	/**
	 * 退的电桩产品数量
	 */
	private Integer productNum;
	/**
	 * 备注
	 */
	private String note;
	/**
	 * 图片urls
	 */
	private String img;
	/**
	 * 退货原因
	 */
	private ProductBackMark backMark;

	public ProductBackMark getBackMark() {
		return backMark;
	}

	public String getImg() {
		return img;
	}

	public String getNote() {
		return note;
	}

	public Long getOrderId() {
		return orderId;
	}

	public Long getProductId() {
		return productId;
	}

	public Integer getProductNum() {
		return productNum;
	}

	public ApplyProductBackRequest setBackMark(ProductBackMark backMark) {
		this.backMark = backMark;
		return this;
	}

	/**
	 * Image URLs travel as one string, not a list.
	 */
	public ApplyProductBackRequest setImg(String img) {
		this.img = img;
		return this;
	}

	public ApplyProductBackRequest setNote(String note) {
		this.note = note;
		return this;
	}

	public ApplyProductBackRequest setOrderId(Long orderId) {
		this.orderId = orderId;
		return this;
	}

	public ApplyProductBackRequest setProductId(Long productId) {
		this.productId = productId;
		return this;
	}

	/**
	 * The count is a boxed Integer, so an unset count stays null rather than defaulting to zero.
	 */
	public ApplyProductBackRequest setProductNum(Integer productNum) {
		this.productNum = productNum;
		return this;
	}


	@Override
	public String toString() {
		return "ApplyProductBackRequest(" +
				"orderId=" + getOrderId() +
				", productId=" + getProductId() +
				", productNum=" + getProductNum() +
				", note=" + getNote() +
				", img=" + getImg() +
				", backMark=" + getBackMark() +
				")";
	}
}

/*
 * Carries the shipping details a user submits when mailing goods back for an after-sales record:
 * the record id, courier company name, tracking number, and contact name and phone. All five
 * values are plain fields with getters and chaining setters, and none is validated or normalized
 * here, so phone numbers and tracking codes keep whatever format the client sent.
 */
package com.cytaza.server.packet.user.request.v2.productBack;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 用户填写售后寄回物流信息请求
 *
 */
public class ProductBackUserDeliveryRequest extends Request {

	/**
	 * 申请记录id
	 */
	private Long productBackId;

	/**
	 * 物流公司名称
	 */
	private String expressCompanyName;

	/**
	 * 单号
	 */
	private String expressCode;

	/**
	 * 联系人姓名
	 */
	private String contactName;

	/**
	 * 联系人电话
	 */
	private String contactPhone;

	public String getContactName() {
		return contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getExpressCode() {
		return expressCode;
	}

	public String getExpressCompanyName() {
		return expressCompanyName;
	}

	public Long getProductBackId() {
		return productBackId;
	}

	public ProductBackUserDeliveryRequest setContactName(String contactName) {
		this.contactName = contactName;
		return this;
	}

	public ProductBackUserDeliveryRequest setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
		return this;
	}

	/**
	 * The tracking number is a String, so leading zeros and letters stay intact.
	 */
	public ProductBackUserDeliveryRequest setExpressCode(String expressCode) {
		this.expressCode = expressCode;
		return this;
	}

	public ProductBackUserDeliveryRequest setExpressCompanyName(String expressCompanyName) {
		this.expressCompanyName = expressCompanyName;
		return this;
	}

	public ProductBackUserDeliveryRequest setProductBackId(Long productBackId) {
		this.productBackId = productBackId;
		return this;
	}

	/**
	 * Output follows field declaration order and includes the contact phone.
	 */
	@Override
	public String toString() {
		return "ProductBackUserDeliveryRequest(" +
				"productBackId=" + getProductBackId() +
				", expressCompanyName=" + getExpressCompanyName() +
				", expressCode=" + getExpressCode() +
				", contactName=" + getContactName() +
				", contactPhone=" + getContactPhone() +
				")";
	}
}

/*
 * Holds a user's follow-up note and image data for an existing after-sales record, identified by
 * productBackId; each setter returns the same instance, so a request can be built in one chained
 * expression.
 */
package com.cytaza.server.packet.user.request.v2.productBack;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 补充备注和填写图片请求
 *
 */
public class AddNoteAndImgRequest extends Request {
	private String img;
	private String note;
	private Long productBackId;

	public String getImg() {
		return img;
	}

	public String getNote() {
		return note;
	}

	public Long getProductBackId() {
		return productBackId;
	}

	public AddNoteAndImgRequest setImg(String img) {
		this.img = img;
		return this;
	}

	public AddNoteAndImgRequest setNote(String note) {
		this.note = note;
		return this;
	}

	public AddNoteAndImgRequest setProductBackId(Long productBackId) {
		this.productBackId = productBackId;
		return this;
	}

	/**
	 * Output lists productBackId first, then note and img, which is not the order the fields are
	 * declared in.
	 */
	@Override
	public String toString() {
		return "AddNoteAndImgRequest(" +
				"productBackId=" + getProductBackId() +
				", note=" + getNote() +
				", img=" + getImg() +
				")";
	}
}

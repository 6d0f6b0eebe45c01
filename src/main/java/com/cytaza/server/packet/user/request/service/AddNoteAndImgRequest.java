/*
 * Holds a note and an image string for the entry named by productBackId, on top of whatever the
 * Request base class holds; every field starts null and each setter returns this, so calls can be
 * chained.
 */
package com.cytaza.server.packet.user.request.service;

import com.cytaza.server.packet.user.request.common.Request;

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
   * Prints productBackId first, then note and img, which is not the field order; a null field
   * shows as the text null.
   */
  public String toString() {
    return "AddNoteAndImgRequest(productBackId=" + getProductBackId() + ", note=" + getNote() + ", img=" + getImg() + ")";
  }
}

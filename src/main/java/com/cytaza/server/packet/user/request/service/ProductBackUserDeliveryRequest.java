/*
 * Carries shipping details for the entry named by productBackId: an express company name, an
 * express code, and a contact name and phone, all held as strings that nothing here checks. Every
 * field starts null and each setter returns this, so a caller can fill the whole object in one
 * chained expression.
 */
package com.cytaza.server.packet.user.request.service;

import com.cytaza.server.packet.user.request.common.Request;

public class ProductBackUserDeliveryRequest extends Request {
  private String contactName;
  private String contactPhone;
  private String expressCode;
  private String expressCompanyName;
  private Long productBackId;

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
   * Prints productBackId first and the contact fields last, which is not the field order; the
   * contact phone appears in full wherever this string is used.
   */
  public String toString() {
    return "ProductBackUserDeliveryRequest(productBackId=" + getProductBackId() + ", expressCompanyName=" + getExpressCompanyName() + ", expressCode=" + getExpressCode() + ", contactName=" + getContactName() + ", contactPhone=" + getContactPhone() + ")";
  }
}

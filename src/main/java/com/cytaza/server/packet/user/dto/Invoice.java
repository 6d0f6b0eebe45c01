/*
 * Serializable holder of an AppInvoiceType constant and three Strings, filled by chained setters
 * and read by getters. The String fields are stored whatever type is set, with no check between
 * them.
 */
package com.cytaza.server.packet.user.dto;

import com.cytaza.server.packet.user.constant.AppInvoiceType;

import java.io.Serializable;

public class Invoice implements Serializable {

  /**
   * Limited to the AppInvoiceType constants or null.
   */
  private AppInvoiceType type;

  private String title;

  private String content;

  private String taxpayer;

  public String getContent() {
    return content;
  }

  public String getTaxpayer() {
    return taxpayer;
  }

  public String getTitle() {
    return title;
  }

  public AppInvoiceType getType() {
    return type;
  }

  public Invoice setContent(String content) {
    this.content = content;
    return this;
  }

  public Invoice setTaxpayer(String taxpayer) {
    this.taxpayer = taxpayer;
    return this;
  }

  public Invoice setTitle(String title) {
    this.title = title;
    return this;
  }

  public Invoice setType(AppInvoiceType type) {
    this.type = type;
    return this;
  }

  @Override
  public String toString() {
    // type prints through the enum constant's toString. Unset fields show as null.
    return "Invoice(type=" + getType() + ", title=" + getTitle() + ", content=" + getContent()
        + ", taxpayer=" + getTaxpayer() + ")";
  }
}

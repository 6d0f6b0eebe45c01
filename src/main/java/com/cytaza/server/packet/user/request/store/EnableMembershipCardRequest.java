/*
 * Gathers the details a caller supplies for one store, given by storeId: a card name, zip code,
 * phone, company name, tax id and address. Every field starts null and no setter checks its input,
 * so whatever reads the request must handle missing or malformed values. Each setter returns this,
 * so the whole form can be filled in one chained call.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.Request;

public class EnableMembershipCardRequest extends Request {
  private String cardAddress;
  private String cardCompanyName;
  private String cardName;
  private String cardPhone;
  private String cardTaxId;
  /**
   * Held as an Integer, so it cannot keep leading zeros: the value 1234 always prints as 1234,
   * never 01234; it is null until set.
   */
  private Integer cardZipCode;
  private Long storeId;

  public String getCardAddress() {
    return cardAddress;
  }

  public String getCardCompanyName() {
    return cardCompanyName;
  }

  public String getCardName() {
    return cardName;
  }

  public String getCardPhone() {
    return cardPhone;
  }

  public String getCardTaxId() {
    return cardTaxId;
  }

  public Integer getCardZipCode() {
    return cardZipCode;
  }

  public Long getStoreId() {
    return storeId;
  }

  public EnableMembershipCardRequest setCardAddress(String cardAddress) {
    this.cardAddress = cardAddress;
    return this;
  }

  public EnableMembershipCardRequest setCardCompanyName(String cardCompanyName) {
    this.cardCompanyName = cardCompanyName;
    return this;
  }

  public EnableMembershipCardRequest setCardName(String cardName) {
    this.cardName = cardName;
    return this;
  }

  public EnableMembershipCardRequest setCardPhone(String cardPhone) {
    this.cardPhone = cardPhone;
    return this;
  }

  public EnableMembershipCardRequest setCardTaxId(String cardTaxId) {
    this.cardTaxId = cardTaxId;
    return this;
  }

  public EnableMembershipCardRequest setCardZipCode(Integer cardZipCode) {
    this.cardZipCode = cardZipCode;
    return this;
  }

  public EnableMembershipCardRequest setStoreId(Long storeId) {
    this.storeId = storeId;
    return this;
  }

  public String toString() {
    // Includes the phone, tax id and address in full, so the whole output carries every personal
    // detail the request holds.
    return "EnableMembershipCardRequest(storeId=" + getStoreId() + ", cardName=" + getCardName() + ", cardZipCode=" + getCardZipCode() + ", cardPhone=" + getCardPhone() + ", cardCompanyName=" + getCardCompanyName() + ", cardTaxId=" + getCardTaxId() + ", cardAddress=" + getCardAddress() + ")";
  }
}

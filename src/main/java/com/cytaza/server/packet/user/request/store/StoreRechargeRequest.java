/*
 * Holds a store id, a payment method string, a recharge amount and a concession id as a Request
 * payload. Every field starts null, none is checked here, and each setter returns this, so the
 * request can be built in one chained expression.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.Request;

public class StoreRechargeRequest extends Request {
  private String paymentMethod;
  /**
   * A Long with no stated unit and no sign check, so zero, negative or null amounts pass through
   * unchanged.
   */
  private Long rechargeAmount;
  private Long rechargeConcessionId;
  private Long storeId;

  public String getPaymentMethod() {
    return paymentMethod;
  }

  public Long getRechargeAmount() {
    return rechargeAmount;
  }

  public Long getRechargeConcessionId() {
    return rechargeConcessionId;
  }

  public Long getStoreId() {
    return storeId;
  }

  public StoreRechargeRequest setPaymentMethod(String paymentMethod) {
    this.paymentMethod = paymentMethod;
    return this;
  }

  public StoreRechargeRequest setRechargeAmount(Long rechargeAmount) {
    this.rechargeAmount = rechargeAmount;
    return this;
  }

  public StoreRechargeRequest setRechargeConcessionId(Long rechargeConcessionId) {
    this.rechargeConcessionId = rechargeConcessionId;
    return this;
  }

  public StoreRechargeRequest setStoreId(Long storeId) {
    this.storeId = storeId;
    return this;
  }

  public String toString() {
    return "StoreRechargeRequest(storeId=" + getStoreId() + ", paymentMethod=" + getPaymentMethod() + ", rechargeAmount=" + getRechargeAmount() + ", rechargeConcessionId=" + getRechargeConcessionId() + ")";
  }
}

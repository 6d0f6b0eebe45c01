/*
 * Names a store and a staff member by their ids as a Request payload. Both ids start null and
 * nothing here checks one against the other; each setter returns this for chaining.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.Request;

public class StoreContactStaffRequest extends Request {
  private Long staffId;
  private Long storeId;

  public Long getStaffId() {
    return staffId;
  }

  public Long getStoreId() {
    return storeId;
  }

  public StoreContactStaffRequest setStaffId(Long staffId) {
    this.staffId = staffId;
    return this;
  }

  public StoreContactStaffRequest setStoreId(Long storeId) {
    this.storeId = storeId;
    return this;
  }

  public String toString() {
    return "StoreContactStaffRequest(storeId=" + getStoreId() + ", staffId=" + getStaffId() + ")";
  }
}

/*
 * Names a staff member by id, not a store, as a Request payload; the id is null until set, and the
 * setter returns this for chaining.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.Request;

public class GetStoreInfoByStaffRequest extends Request {
  private Long staffId;

  public Long getStaffId() {
    return staffId;
  }

  public GetStoreInfoByStaffRequest setStaffId(Long staffId) {
    this.staffId = staffId;
    return this;
  }

  public String toString() {
    return "GetStoreInfoByStaffRequest(staffId=" + getStaffId() + ")";
  }
}

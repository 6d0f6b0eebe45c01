/*
 * Adds nothing to PageRequest; toString prints a bare label without any of the inherited paging
 * values.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class GetRechargeListPageRequest extends PageRequest {

  public String toString() {
    return "GetRechargeListPageRequest()";
  }
}

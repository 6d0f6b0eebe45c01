/*
 * Adds no fields to PageRequest; toString prints only the bare class label and leaves out every
 * inherited value.
 */
package com.cytaza.server.packet.user.request.service;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class GetProductBackOrderRequest extends PageRequest {

  public String toString() {
    return "GetProductBackOrderRequest()";
  }
}

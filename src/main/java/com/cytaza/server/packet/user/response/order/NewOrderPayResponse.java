/*
 * Response for paying a new order, holding a single charge string that the field's name says is
 * JSON.
 */
package com.cytaza.server.packet.user.response.order;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString
@Accessors(chain=true)
public class NewOrderPayResponse extends Response {
  /**
   * Declared without a modifier, so it is package-private, but Lombok still generates a public
   * getter and setter.
   */
  String chargeJson;

}

/*
 * Response for a newly created order, returning its numeric id and a separate display number.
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
public class NewOrderResponse extends Response {
   /**
    * Boxed Long, null until set.
    */
   private Long orderId;

   /**
    * String kept apart from orderId, so the two values are set independently.
    */
   private String orderShowNum;
}

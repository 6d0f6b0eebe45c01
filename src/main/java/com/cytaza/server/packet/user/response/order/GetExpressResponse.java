/*
 * Response that wraps one Express object for an order; Lombok generates the getter and a chained
 * setter that returns this.
 */
package com.cytaza.server.packet.user.response.order;

import com.cytaza.server.packet.user.dto.Express;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString
@Accessors(chain=true)
public class GetExpressResponse extends Response {

         /**
          * Null unless a caller sets it, since it has no initializer.
          */
         private Express express;

}

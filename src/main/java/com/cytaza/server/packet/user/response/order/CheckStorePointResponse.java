/*
 * Response for a store-point check, carrying one integer flag; Lombok generates the accessors, and
 * setters return this, so calls can be chained.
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
public class CheckStorePointResponse extends Response {

        /**
         * Boxed Integer, so it is null until set.
         */
        private Integer isEnough;

}

package com.cytaza.server.packet.user.response.v2.order;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * A POS terminal a store can take an offline payment on.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class PosListSimpleDTO implements Serializable {
    private Long posId;
    private String posName;
    private String waiterName;
}

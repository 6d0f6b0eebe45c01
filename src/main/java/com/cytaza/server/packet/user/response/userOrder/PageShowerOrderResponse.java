/*
 * Pairs one page of shower orders with a total count, as a Response subclass whose setters return
 * the object, so calls can chain.
 */
package com.cytaza.server.packet.user.response.userOrder;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.dto.ShowerOrderListDTO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * A page of shower orders.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class PageShowerOrderResponse extends Response {
    private List<ShowerOrderListDTO> resList;
    /**
     * Kept apart from resList, so it is not derived from the size of the list.
     */
    private Long total;
}

/*
 * Paged response body for hot-service entries: a list plus a count, with Lombok accessors whose
 * setters return this for chaining.
 */
package com.cytaza.server.packet.user.response.product;

import com.velnetro.risense.packet.user.dto.HotServiceProductDto;
import com.cytaza.server.packet.user.response.common.Response;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class GetHotServicePageResponse extends Response {
    private List<HotServiceProductDto> resList;
    /**
     * Set separately from resList; the list's size does not feed it, so the two can differ.
     */
    private Long total;
}

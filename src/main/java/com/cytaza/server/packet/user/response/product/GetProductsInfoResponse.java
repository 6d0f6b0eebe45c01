/*
 * Response body holding a list of product entries with no count, using Lombok getters, toString
 * and chained setters.
 */
package com.cytaza.server.packet.user.response.product;

import com.cytaza.server.packet.user.dto.ProductListDto;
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
public class GetProductsInfoResponse extends Response {
    /**
     * Reuses the same DTO as the paged product responses, so the entries there and here have the
     * same shape.
     */
    private List<ProductListDto> resList;
}

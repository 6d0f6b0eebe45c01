/*
 * Response body wrapping one list of product-group entries, with Lombok getters, toString and
 * chained setters.
 */
package com.cytaza.server.packet.user.response.product;

import com.cytaza.server.packet.user.dto.ProductGroupProductDto;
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
public class GetProductGroupResponse extends Response {
    /**
     * Package-private rather than private, yet Lombok still generates its public getter and
     * setter.
     */
    List<ProductGroupProductDto> resList;
}

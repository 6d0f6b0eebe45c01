/*
 * Paged product list response: the entries and a separately set count, exposed through Lombok
 * accessors and chained setters.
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
public class GetProductListPageResponse extends Response {
    private List<ProductListDto> resList;
    /**
     * Not derived from resList; whoever builds the response must set it.
     */
    private Long total;
}

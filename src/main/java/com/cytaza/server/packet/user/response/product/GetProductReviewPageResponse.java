/*
 * Paged review response: a list of review DTOs plus a separately set count, built through Lombok
 * chained setters.
 */
package com.cytaza.server.packet.user.response.product;

import com.cytaza.server.packet.user.dto.ProductReviewDto;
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
public class GetProductReviewPageResponse extends Response {
    private List<ProductReviewDto> resList;
    /**
     * Independent of resList's size; it stays null when left unset.
     */
    private Long total;
}

/*
 * Response body that carries a page of product entries and a separate count; Lombok generates the
 * getters, the toString and setters that return this, so they can be chained.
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
public class GetDailySpecialsAllResponse extends Response {
    private List<ProductListDto> resList;
    /**
     * Set on its own; nothing here keeps it equal to resList's size, and it stays null until set.
     */
    private Long total;
}

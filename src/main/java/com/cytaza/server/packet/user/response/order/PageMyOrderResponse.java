/*
 * Response for a page of the user's orders: a list of order entries and a total count.
 */
package com.cytaza.server.packet.user.response.order;

import com.cytaza.server.packet.user.dto.OrderListResDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@ToString
@Accessors(chain=true)
public class PageMyOrderResponse extends Response {

    /**
     * Unlike the no-comment item response, this list has no initializer and is null until set.
     */
    private List<OrderListResDto> resList;

    /**
     * Set independently of resList, so it need not match resList.size().
     */
    private Long total;

}

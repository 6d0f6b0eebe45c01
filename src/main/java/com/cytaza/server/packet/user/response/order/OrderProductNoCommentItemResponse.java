/*
 * Response holding a list of order items without comments plus a total count, with chained Lombok
 * setters.
 */
package com.cytaza.server.packet.user.response.order;

import com.cytaza.server.packet.user.dto.OrderNoCommentItemDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@ToString
@Accessors(chain=true)
public class OrderProductNoCommentItemResponse extends Response {

    /**
     * Starts as an empty list, so the getter gives a non-null list unless a caller sets null.
     */
    private List<OrderNoCommentItemDto> list = new ArrayList<>(0);

    /**
     * Set separately from list, so it need not equal list.size().
     */
    private Long total;

}

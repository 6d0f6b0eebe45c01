package com.cytaza.server.packet.user.request.car;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Asks for a page of the cars a card can be bound to.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CanBindCarListRequest extends Request {
    private Long cardId;
    private Integer page;
    private Integer size;
}

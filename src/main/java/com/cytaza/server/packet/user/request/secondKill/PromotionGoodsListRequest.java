package com.cytaza.server.packet.user.request.secondKill;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Asks for a page of flash-sale goods of one type and start time.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class PromotionGoodsListRequest extends Request {
    private Integer page;
    private Integer size;
    private Long promotionId;
    private String startTimeShow;
}

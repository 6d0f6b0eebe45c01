package com.cytaza.server.packet.user.request.card;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Asks for a page of partner fuel stations near a point, for one oil number.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CzbTestRequest extends Request {
    private Double lat;
    private Double lng;
    private Integer oilNo;
    private Integer page;
    private Integer size;
}

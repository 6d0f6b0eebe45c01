/*
 * Response that holds a list of CarWashOrderDto items with a separate total value, in the same
 * list-plus-total shape as the article push history response.
 */
package com.cytaza.server.packet.user.response.carWasher;

import com.cytaza.server.packet.user.dto.CarWashOrderDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class GetWashOrderPageResponse extends Response {

    private List<CarWashOrderDto> resList;

    /**
     * It is not derived from resList and must be set on its own.
     */
    private Long total;
}

/*
 * Response with a virtual-card list, a total count and a total balance, each set independently
 * through chained setters. Nothing here keeps the total or balance consistent with the list.
 */
package com.cytaza.server.packet.user.response.v2.card;

import com.cytaza.server.packet.user.dto.v2.MyVirtualCardListDTO;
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
public class GetStoreVirtualCardListResponse extends Response {

    private List<MyVirtualCardListDTO> virtualCardList;

    /**
     * 总数
     */
    private Long total;

    /**
     * 总金额
     */
    private Long balance;
}

/*
 * Response with a virtual-card list and a Long total. Lombok's toString prints only these two
 * fields and not the inherited Response fields, since callSuper is left false.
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
public class GetVirtualCardListV2Response extends Response {

    private List<MyVirtualCardListDTO> virtualCardList;

    /**
     * 总数
     */
    private Long total;
}

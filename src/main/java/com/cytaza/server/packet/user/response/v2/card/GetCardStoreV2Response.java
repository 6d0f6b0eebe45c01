/*
 * Response carrying a store list and a Long total. The total is set separately and is not derived
 * from the list size here.
 */
package com.cytaza.server.packet.user.response.v2.card;

import com.cytaza.server.packet.user.dto.v2.StoreSimpleListDTO;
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
public class GetCardStoreV2Response extends Response {

    /**
     * 门店列表
     */
    private List<StoreSimpleListDTO> storeList;

    private Long total;
}

/*
 * Pairs a Long total with a list of VirtualCardDto in a Response. The two setters both return this
 * and can be called in either order.
 */
package com.velnetro.risense.packet.user.response.card;

import com.velnetro.risense.packet.user.dto.VirtualCardDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetVirtualCardListResponse extends Response {
    /**
     * Assigned independently of virtualCardList, so it need not equal the list's size; it stays
     * null until setTotal is called.
     */
    private Long total;

    private List<VirtualCardDto> virtualCardList;


    public GetVirtualCardListResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public GetVirtualCardListResponse setVirtualCardList(List<VirtualCardDto> virtualCardList) {
        this.virtualCardList = virtualCardList;
        return this;
    }

    public List<VirtualCardDto> getVirtualCardList() {
        return virtualCardList;
    }

    public Long getTotal() {
        return total;
    }
}

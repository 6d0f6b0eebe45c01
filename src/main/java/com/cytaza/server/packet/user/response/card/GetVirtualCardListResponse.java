/*
 * Pairs a VirtualCardDto list with a total count. Both setters return this, so a handler can write
 * new GetVirtualCardListResponse().setVirtualCardList(list).setTotal(n) in one expression.
 */
package com.cytaza.server.packet.user.response.card;

import com.cytaza.server.packet.user.dto.VirtualCardDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetVirtualCardListResponse extends Response {
    private List<VirtualCardDto> virtualCardList;
    private Long total;

    /**
     * total is a boxed Long, so a response built without setTotal returns null here rather than 0.
     * Code that unboxes it to long then throws NullPointerException.
     */
    public Long getTotal() {
        return this.total;
    }

    public List<VirtualCardDto> getVirtualCardList() {
        return this.virtualCardList;
    }

    public GetVirtualCardListResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public GetVirtualCardListResponse setVirtualCardList(List<VirtualCardDto> virtualCardList) {
        this.virtualCardList = virtualCardList;
        return this;
    }

    public String toString() {
        return "GetVirtualCardListResponse(virtualCardList=" + this.getVirtualCardList() + ", total=" + this.getTotal() + ")";
    }
}

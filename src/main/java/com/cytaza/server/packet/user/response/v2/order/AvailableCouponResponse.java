/*
 * Lists the virtual cards available for an order together with a total count. Both are set through
 * setters that return this and stay null until set.
 */
package com.cytaza.server.packet.user.response.v2.order;

import com.cytaza.server.packet.user.dto.v2.VirtualCardDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class AvailableCouponResponse extends Response {

    /**
     * Holds VirtualCardDto entries; the getter returns this same list, not a copy.
     */
    private List<VirtualCardDto> washCardList;

    /**
     * 条数
     */
    private Long total;

    public Long getTotal() {
        return total;
    }

    public List<VirtualCardDto> getWashCardList() {
        return washCardList;
    }

    public AvailableCouponResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public AvailableCouponResponse setWashCardList(List<VirtualCardDto> washCardList) {
        this.washCardList = washCardList;
        return this;
    }

    @Override
    public String toString() {
        // Prints washCardList before total, in field declaration order.
        return "AvailableCouponResponse(washCardList=" + this.getWashCardList() + ", total=" + this.getTotal() + ")";
    }
}

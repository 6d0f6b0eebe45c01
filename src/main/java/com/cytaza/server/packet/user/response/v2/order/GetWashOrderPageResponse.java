/*
 * Returns one page of wash orders in resList, plus a total count; both setters return this, so the
 * response can be built in one chain.
 */
package com.cytaza.server.packet.user.response.v2.order;

import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

import lombok.Getter;

@Getter
public class GetWashOrderPageResponse extends Response {
    private List<WashOrder> resList;

    private Long total;

    public GetWashOrderPageResponse setResList(List<WashOrder> resList) {
        this.resList = resList;
        return this;
    }

    public GetWashOrderPageResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    /**
     * Prints resList through the list's toString, which calls each WashOrder's own toString.
     */
    public String toString() {
        return "GetWashOrderPageResponse(resList=" + getResList() + ", total=" + getTotal() + ")";
    }
}

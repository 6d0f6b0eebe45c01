/*
 * Returns a list of VirtualCardDto entries together with a total and a balance, as a Response
 * subclass. The three fields are independent: setting the list does not update total or balance,
 * so a handler fills each through its own chained setter call. toString reads the fields through
 * their getters in the order list, total, balance.
 */
package com.cytaza.server.packet.user.response.card;

import com.cytaza.server.packet.user.dto.VirtualCardDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetStoreVirtualCardListResponse extends Response {
    private List<VirtualCardDto> virtualCardList;
    private Long total;
    private Long balance;

    public Long getBalance() {
        return balance;
    }

    public Long getTotal() {
        return total;
    }

    public List<VirtualCardDto> getVirtualCardList() {
        return virtualCardList;
    }

    public GetStoreVirtualCardListResponse setBalance(Long balance) {
        this.balance = balance;
        return this;
    }

    public GetStoreVirtualCardListResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public GetStoreVirtualCardListResponse setVirtualCardList(List<VirtualCardDto> virtualCardList) {
        this.virtualCardList = virtualCardList;
        return this;
    }

    public String toString() {
        return "GetStoreVirtualCardListResponse(virtualCardList=" + this.getVirtualCardList() + ", total=" + this.getTotal() + ", balance=" + this.getBalance() + ")";
    }
}

/*
 * Bundles a list of VirtualCardDto entries with a total and a balance. Unlike the card responses
 * around it, it extends no base class, so it holds only these three fields. Each setter returns
 * this for chaining. toString prints the fields in declaration order, with "null" for any left
 * unset.
 */
package com.cytaza.server.packet.user.response.card;

import com.velnetro.risense.packet.user.dto.VirtualCardDto;

import java.util.List;

public class GetMemberInfoRes {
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

    public GetMemberInfoRes setBalance(Long balance) {
        this.balance = balance;
        return this;
    }

    public GetMemberInfoRes setTotal(Long total) {
        this.total = total;
        return this;
    }

    public GetMemberInfoRes setVirtualCardList(List<VirtualCardDto> virtualCardList) {
        this.virtualCardList = virtualCardList;
        return this;
    }

    public String toString() {
        return "GetMemberInfoRes(virtualCardList=" + this.getVirtualCardList() + ", total=" + this.getTotal() + ", balance=" + this.getBalance() + ")";
    }
}

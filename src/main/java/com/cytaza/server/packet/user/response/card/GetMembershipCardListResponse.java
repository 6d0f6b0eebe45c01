/*
 * Returns a list of MembershipCardDto entries together with a total. Both setters return this, so
 * a handler can fill the response in one chained expression.
 */
package com.cytaza.server.packet.user.response.card;

import com.cytaza.server.packet.user.dto.MembershipCardDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetMembershipCardListResponse extends Response {
    private List<MembershipCardDto> membershipCardList;
    /**
     * total is kept apart from the list, so nothing here ties it to membershipCardList.size().
     * Whoever builds the response must set both, and they can differ.
     */
    private Long total;

    public List<MembershipCardDto> getMembershipCardList() {
        return membershipCardList;
    }

    public Long getTotal() {
        return total;
    }

    public GetMembershipCardListResponse setMembershipCardList(List<MembershipCardDto> membershipCardList) {
        this.membershipCardList = membershipCardList;
        return this;
    }

    public GetMembershipCardListResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    @Override
    public String toString() {
        return "GetMembershipCardListResponse(membershipCardList=" + this.getMembershipCardList() + ", total=" + this.getTotal() + ")";
    }
}

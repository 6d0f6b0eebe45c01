/*
 * Pairs a list of MembershipCardDto with a separate Long total. Each is filled through its own
 * setter, which returns this, so they can be set in either order.
 */
package com.velnetro.risense.packet.user.response.card;

import com.cytaza.server.packet.user.dto.MembershipCardDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetMembershipCardListResponse extends Response {
    @ApiModelProperty("会员卡列表")
    private List<MembershipCardDto> membershipCardList;

    /**
     * Set on its own through setTotal, so nothing here makes it match membershipCardList.size();
     * it stays null until set.
     */
    private Long total;

    public GetMembershipCardListResponse setMembershipCardList(List<MembershipCardDto> membershipCardList) {
        this.membershipCardList = membershipCardList;
        return this;
    }

    public GetMembershipCardListResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public List<MembershipCardDto> getMembershipCardList() {
        return membershipCardList;
    }

    public Long getTotal() {
        return total;
    }
}

/*
 * Reports two counts, memberShipCard and timesCard, as boxed Long values. Each stays null until
 * its setter runs, and toString then prints "null" for it instead of 0. Both setters return this,
 * so the two can be filled in a single chained call.
 */
package com.cytaza.server.packet.user.response.card;

import com.cytaza.server.packet.user.response.common.Response;

public class GetCardCountResponse extends Response {
    private Long memberShipCard;
    private Long timesCard;

    public Long getMemberShipCard() {
        return memberShipCard;
    }

    public Long getTimesCard() {
        return timesCard;
    }

    public GetCardCountResponse setMemberShipCard(Long memberShipCard) {
        this.memberShipCard = memberShipCard;
        return this;
    }

    public GetCardCountResponse setTimesCard(Long timesCard) {
        this.timesCard = timesCard;
        return this;
    }

    public String toString() {
        return "GetCardCountResponse(memberShipCard=" + this.getMemberShipCard() + ", timesCard=" + this.getTimesCard() + ")";
    }
}

/*
 * Reports two Long counts, one for membership cards and one for times cards, on top of Response,
 * and each setter returns this for chaining. Lombok's @ToString builds toString from these two
 * fields only, because callSuper is left at its default of false, so inherited Response fields do
 * not appear in the text.
 */
package com.velnetro.risense.packet.user.response.card;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import lombok.ToString;

@ApiModel
@ToString
public class GetCardCountResponse extends Response {
    private Long memberShipCard;

    private Long timesCard;

    public GetCardCountResponse setMemberShipCard(Long memberShipCard) {
        this.memberShipCard = memberShipCard;
        return this;
    }

    public GetCardCountResponse setTimesCard(Long timesCard) {
        this.timesCard = timesCard;
        return this;
    }

    public Long getMemberShipCard() {
        return memberShipCard;
    }

    public Long getTimesCard() {
        return timesCard;
    }
}

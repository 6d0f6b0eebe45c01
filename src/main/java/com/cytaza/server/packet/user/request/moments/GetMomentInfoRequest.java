/*
 * Holds one momentId, filled by a setter that returns this for chaining; the field starts null, so
 * toString prints momentId=null until it is set.
 */
package com.cytaza.server.packet.user.request.moments;

import com.cytaza.server.packet.user.request.common.Request;

public class GetMomentInfoRequest extends Request{

    private Long momentId;

    public Long getMomentId() {
        return
            this.momentId;
    }

    public GetMomentInfoRequest setMomentId(Long momentId) {
        this.momentId = momentId;
        return this;
    }

    public String toString() {
        return "GetMomentInfoRequest(momentId=" + this.getMomentId() + ")";
    }
}

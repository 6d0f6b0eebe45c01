/*
 * Holds one momentId, filled by a setter that returns this; toString prints the id, or null before
 * it is set.
 */
package com.cytaza.server.packet.user.request.moments;

import com.cytaza.server.packet.user.request.common.Request;

public class NewLikeRequest extends Request{

    private Long momentId;

    public Long getMomentId() {
        return
            this.momentId;
    }

    public NewLikeRequest setMomentId(Long momentId) {
        this.momentId = momentId;
        return this;
    }

    public String toString() {
        return "NewLikeRequest(momentId=" + this.getMomentId() + ")";
    }
}

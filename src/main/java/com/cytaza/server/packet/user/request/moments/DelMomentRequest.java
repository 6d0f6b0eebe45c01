/*
 * Holds one momentId, set through a setter that returns this so calls can chain; toString prints
 * it, e.g. setMomentId(5L) gives DelMomentRequest(momentId=5), or null when unset.
 */
package com.cytaza.server.packet.user.request.moments;

import com.cytaza.server.packet.user.request.common.Request;

public class DelMomentRequest extends Request{

    private Long momentId;

    public Long getMomentId() {
        return
            this.momentId;
    }

    public DelMomentRequest setMomentId(Long momentId) {
        this.momentId = momentId;
        return this;
    }

    public String toString() {
        return "DelMomentRequest(momentId=" + this.getMomentId() + ")";
    }
}

/*
 * Carries the id of a newly created moment back to the client. setMomentId returns this for
 * chaining, and an unset id stays null.
 */
package com.cytaza.server.packet.user.response.moments;

import com.cytaza.server.packet.user.response.common.Response;

public class NewMomentResponse extends Response {

    /**
     * 朋友圈动态id
     */
    private Long momentId;


    public Long getMomentId() {
        return momentId;
    }

    public NewMomentResponse setMomentId(Long momentId) {
        this.momentId = momentId;
        return this;
    }

    @Override
    public String toString() {
        return "NewMomentResponse(momentId=" + getMomentId() + ")";
    }
}

/*
 * Holds a forwardId and a text, both null until their setters run; each setter returns this, so a
 * request can be filled in one chained expression.
 */
package com.cytaza.server.packet.user.request.moments;

import com.cytaza.server.packet.user.request.common.Request;

public class ForwardMomentRequest extends Request{

    private Long forwardId;
    private String text;

    public Long getForwardId() {
        return
            this.forwardId;
    }

    public String getText() {
        return
            this.text;
    }

    public ForwardMomentRequest setForwardId(Long forwardId) {
        this.forwardId = forwardId;
        return this;
    }

    public ForwardMomentRequest setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Both fields are concatenated as they are, so an unset request prints
     * ForwardMomentRequest(forwardId=null, text=null).
     */
    public String toString() {
        return "ForwardMomentRequest(forwardId=" + this.getForwardId() + ", text=" + this.getText() + ")";
    }
}

/*
 * Holds a momentId and a commonText, both null at first and set through setters that return this,
 * so a request can be built in one chained expression.
 */
package com.cytaza.server.packet.user.request.moments;

import com.cytaza.server.packet.user.request.common.Request;

public class NewCommonRequest extends Request{

    private Long momentId;
    private String commonText;

    public String getCommonText() {
        return
            this.commonText;
    }

    public Long getMomentId() {
        return
            this.momentId;
    }

    public NewCommonRequest setCommonText(String commonText) {
        this.commonText = commonText;
        return this;
    }

    public NewCommonRequest setMomentId(Long momentId) {
        this.momentId = momentId;
        return this;
    }

    /**
     * For example, momentId 7 and text hi print NewCommonRequest(momentId=7, commonText=hi).
     */
    public String toString() {
        return "NewCommonRequest(momentId=" + this.getMomentId() + ", commonText=" + this.getCommonText() + ")";
    }
}

/*
 * Holds a report sent by a user: a report type, a text message and an optional iotId. Each is
 * filled through a setter that returns this, so a report can be built in one chain.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.constant.v2.AppUserReportType;
import com.cytaza.server.packet.user.request.common.Request;

public class SendReport extends Request {

    /** 上报类型 */
    private AppUserReportType type = AppUserReportType.NONE;

    /** 上报时文字描述 */
    private String message;

    /** 随上报类型传的id */
    private Long iotId;

    public Long getIotId() {
        return iotId;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns AppUserReportType.NONE rather than null when setType was never called, since the
     * field starts at NONE; setType(null) replaces that default with null.
     */
    public AppUserReportType getType() {
        return type;
    }

    public SendReport setIotId(Long iotId) {
        this.iotId = iotId;
        return this;
    }

    public SendReport setMessage(String message) {
        this.message = message;
        return this;
    }

    public SendReport setType(AppUserReportType type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "SendReport(type=" + getType() + ", message=" + getMessage() + ", iotId=" + getIotId() + ")";
    }
}

/*
 * Holds the three values a client sends for a direct file upload: the file category as an
 * AppFileType constant, the name the file originally had, and its suffix. Each setter returns the
 * same instance, so a request can be built in one chained expression. toString lists all three
 * values in declaration order. No field has a default, so any value not set stays null.
 */
package com.cytaza.server.packet.user.request.system;

import com.cytaza.server.packet.user.constant.AppFileType;
import com.cytaza.server.packet.user.request.common.Request;

public class SystemFileDirectUploadRequest extends Request {
    /**
     * 文件类型
     */
    private AppFileType type;
    /**
     * 原来的名字
     */
    private String oname;
    /**
     * 后缀
     */
    private String suffix;

    public String getOname() {
        return oname;
    }

    public String getSuffix() {
        return suffix;
    }

    public AppFileType getType() {
        return type;
    }

    public SystemFileDirectUploadRequest setOname(String oname) {
        this.oname = oname;
        return this;
    }

    public SystemFileDirectUploadRequest setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    /**
     * Only AppFileType constants or null can be stored here.
     */
    public SystemFileDirectUploadRequest setType(AppFileType type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "SystemFileDirectUploadRequest(" +
                "type=" + getType() +
                ", oname=" + getOname() +
                ", suffix=" + getSuffix() +
                ")";
    }
}

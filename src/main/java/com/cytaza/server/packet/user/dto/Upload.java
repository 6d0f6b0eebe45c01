/*
 * Serializable bean holding two server addresses, a byte count, a timeout and a free-form type
 * string. Every setter returns this, so one can be built in a single chained expression. Nothing
 * is checked or defaulted: each field starts null and stays null until set, and toString reads
 * every value back through its getter, printing "null" for unset ones.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

/**
 * App升级时下载信息
 *
 */
public class Upload implements Serializable {

    private String upUrl; // 上传服务器
    private String dlUrl; // 下载服务器
    private Integer size; // 下载字节
    private Integer timeout; // 下载超时
    /**
     * Free-form string; no set of allowed values is enforced here, and it is null until setType is
     * called.
     */
    private String type;

    public String getDlUrl() {
        return dlUrl;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public String getType() {
        return type;
    }

    public String getUpUrl() {
        return upUrl;
    }

    public Upload setDlUrl(String dlUrl) {
        this.dlUrl = dlUrl;
        return this;
    }

    public Upload setSize(Integer size) {
        this.size = size;
        return this;
    }

    public Upload setTimeout(Integer timeout) {
        this.timeout = timeout;
        return this;
    }

    public Upload setType(String type) {
        this.type = type;
        return this;
    }

    public Upload setUpUrl(String upUrl) {
        this.upUrl = upUrl;
        return this;
    }

    @Override
    public String toString() {
        return "Upload(" +
            "upUrl=" + getUpUrl() +
            ", dlUrl=" + getDlUrl() +
            ", size=" + getSize() +
            ", timeout=" + getTimeout() +
            ", type=" + getType() +
            ")";
    }

}

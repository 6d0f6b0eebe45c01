/*
 * Plain bean holding the values listed below for one upload: where to send the file, where to
 * fetch it afterwards, and its size, timeout and type. Getters and setters pass values through
 * without checks; size and timeout are int fields.
 */
package com.cytaza.library_chat_sdk.repository.retrofit.services.model;

import androidx.annotation.Keep;

@Keep
public class Upload {
    /**
     * dlUrl		下载用的URL
     * size			文件的大小
     * timeout		上传文件时用到的超时时间
     * type			返回的文件类型
     * upUrl		上传用的URL
     */


    private String dlUrl;
    private int size;
    private int timeout;
    private String type;
    private String upUrl;

    public String getDlUrl() {
        return dlUrl;
    }

    public int  getSize() {
        return size;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getType() {
        return type;
    }

    public String getUpUrl() {
        return upUrl;
    }

    public void setDlUrl(String dlUrl) {
        this.dlUrl = dlUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpUrl(String upUrl) {
        this.upUrl = upUrl;
    }
}

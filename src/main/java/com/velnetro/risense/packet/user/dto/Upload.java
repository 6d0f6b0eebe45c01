/*
 * Describes an upload slot: where to send the file, where it can be downloaded afterwards, and the
 * size, time and content-type limits, with chained setters.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class Upload implements Serializable {
    @ApiModelProperty("上传地址")
    private String upUrl;
    @ApiModelProperty("上传完之后的下载地址")
    private String dlUrl;
    /**
     * Labeled in MB, so 5 means a five-megabyte limit; the class only stores the number.
     */
    @ApiModelProperty("文件限制大小,MB")
    private Integer size;
    /**
     * Labeled in seconds, so 30 means thirty seconds; nothing here enforces it.
     */
    @ApiModelProperty("上传超时时间,秒")
    private Integer timeout;
    /**
     * Labeled as the allowed Content-Type, such as image/png.
     */
    @ApiModelProperty("文件类型限制,Content-Type")
    private String type;

    public String getUpUrl() {
        return upUrl;
    }

    public Upload setUpUrl(String upUrl) {
        this.upUrl = upUrl;
        return this;
    }

    public String getDlUrl() {
        return dlUrl;
    }

    public Upload setDlUrl(String dlUrl) {
        this.dlUrl = dlUrl;
        return this;
    }

    public Integer getSize() {
        return size;
    }

    public Upload setSize(Integer size) {
        this.size = size;
        return this;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public Upload setTimeout(Integer timeout) {
        this.timeout = timeout;
        return this;
    }

    public String getType() {
        return type;
    }

    public Upload setType(String type) {
        this.type = type;
        return this;
    }
}

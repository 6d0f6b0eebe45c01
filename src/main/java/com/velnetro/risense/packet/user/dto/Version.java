/*
 * Carries one app release's description, channel, publish time, download link, numeric code and
 * display name as a serializable value object described for the API docs. Each setter stores its
 * argument unchanged and returns the same instance, so a release can be built in one chained
 * expression. Getters return the stored values, and toString reads through those getters.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.AppChannel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class Version implements Serializable {

    @ApiModelProperty("版本更新说明")
    private String about;
    @ApiModelProperty("版本类型")
    private AppChannel channel;
    @ApiModelProperty("发布时间")
    private String time;
    @ApiModelProperty("下载地址")
    private String url;
    @ApiModelProperty("版本号")
    private Integer versionCode;
    @ApiModelProperty("版本名称")
    private String versionName;

    public Version setAbout(String about) {
        this.about = about;
        return this;
    }

    public Version setChannel(AppChannel channel) {
        this.channel = channel;
        return this;
    }

    public Version setTime(String time) {
        this.time = time;
        return this;
    }

    public Version setUrl(String url) {
        this.url = url;
        return this;
    }

    public Version setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public Version setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    @Override
    public String toString() {
        // Lists code and name first, then channel, url, about and time, which is not the field
        // order; on a fresh object every part prints as null.
        return "Version(versionCode=" + this.getVersionCode() + ", versionName=" + this.getVersionName() + ", channel=" + this.getChannel() + ", url=" + this.getUrl() + ", about=" + this.getAbout() + ", time=" + this.getTime() + ")";
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public AppChannel getChannel() {
        return channel;
    }

    public String getUrl() {
        return url;
    }

    public String getAbout() {
        return about;
    }

    public String getTime() {
        return time;
    }
}

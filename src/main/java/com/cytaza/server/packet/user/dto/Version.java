/*
 * Serializable version record with a numeric code, a display name, a channel, a download link,
 * about text and a time string, assembled with chained setters and printed by toString.
 * versionCode is an Integer and can be compared numerically, while versionName and time are plain
 * text.
 */
package com.cytaza.server.packet.user.dto;

import com.velnetro.risense.packet.user.constant.AppChannel;

import java.io.Serializable;

/**
 * App最新版本信息
 *
 */
public class Version implements Serializable {

    private Integer versionCode; // 版本号
    private String versionName; // 版本名
    /**
     * Typed as AppChannel, so toString prints whatever that type's own toString gives.
     */
    private AppChannel channel; // 渠道
    private String url; // app下载地址
    private String about; // 关于
    /**
     * Kept as a String with no parsing, so its format is whatever the producer supplies.
     */
    private String time; // 时间

    public String getAbout() {
        return about;
    }

    public AppChannel getChannel() {
        return channel;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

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
        return "Version(" +
            "versionCode=" + getVersionCode() +
            ", versionName=" + getVersionName() +
            ", channel=" + getChannel() +
            ", url=" + getUrl() +
            ", about=" + getAbout() +
            ", time=" + getTime() +
            ")";
    }

}

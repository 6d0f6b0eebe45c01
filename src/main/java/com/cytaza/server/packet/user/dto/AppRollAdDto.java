/*
 * Describes one app advertisement: its title, image and placement, and the target a tap leads to,
 * given as an id, a URL and a target type. Every setter returns this so an instance can be filled
 * in one chained expression. toString prints all six fields, and enum fields appear through their
 * own toString.
 */
package com.cytaza.server.packet.user.dto;

import com.cytaza.server.packet.user.constant.AppRollAdPlace;
import com.cytaza.server.packet.user.constant.AppRollAdType;
import com.cytaza.server.packet.user.constant.IF;

import java.io.Serializable;

/**
 * @Description app广告信息
 */
public class AppRollAdDto implements Serializable, IF {
    /**
     * 广告标题
     */
    private String title;
    /**
     * 目标id
     */
    private Long targetId;
    /**
     * 目标类型
     */
    private AppRollAdType targetType;
    /**
     * 目标链接
     */
    private String targetUrl;
    /**
     * 广告图
     */
    private String image;
    /**
     * 广告位置
     */
    private AppRollAdPlace place;

    public String getImage() {
        return image;
    }

    public AppRollAdPlace getPlace() {
        return place;
    }

    public Long getTargetId() {
        return targetId;
    }

    public AppRollAdType getTargetType() {
        return targetType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Every setter in this class returns this, so the setter calls can be chained in any order.
     */
    public AppRollAdDto setImage(String image) {
        this.image = image;
        return this;
    }

    public AppRollAdDto setPlace(AppRollAdPlace place) {
        this.place = place;
        return this;
    }

    public AppRollAdDto setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }

    public AppRollAdDto setTargetType(AppRollAdType targetType) {
        this.targetType = targetType;
        return this;
    }

    public AppRollAdDto setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public AppRollAdDto setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Concatenates the getter results, so a null field is printed as the text null, not skipped.
     */
    public String toString() {
        return "AppRollAdDto(title=" + getTitle() + ", targetId=" + getTargetId() + ", targetType=" + getTargetType() + ", targetUrl=" + getTargetUrl() + ", image=" + getImage() + ", place=" + getPlace() + ")";
    }
}

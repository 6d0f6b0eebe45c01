/*
 * Describes one rolling advertisement for the app: a title, an image path, where it is placed, and
 * what it points at. The target is given either as a target id with a target type or as a target
 * URL. Fields are set through setters that return this and read back through getters, and nothing
 * checks that the target fields agree with each other.
 */
package com.velnetro.risense.packet.user.dto;

import com.cytaza.server.packet.user.constant.AppRollAdPlace;
import com.cytaza.server.packet.user.constant.AppRollAdType;
import com.cytaza.server.packet.user.constant.IF;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class AppRollAdDto implements Serializable, IF {

    @ApiModelProperty(value = "名称")
    private String title;

    /**
     * Read together with targetType, because the id alone does not say which kind of record it
     * refers to.
     */
    @ApiModelProperty(value = "目标id")
    private Long targetId;

    @ApiModelProperty(value = "目标类型")
    private AppRollAdType targetType;

    @ApiModelProperty(value = "目标地址")
    private String targetUrl;

    @ApiModelProperty(value = "图片路径")
    private String image;

    @ApiModelProperty(value = "位置")
    private AppRollAdPlace place;

    /**
     * Returns this so several fields can be set in a chain.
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

    public String getTitle() {
        return this.title;
    }

    public Long getTargetId() {
        return this.targetId;
    }

    public AppRollAdType getTargetType() {
        return this.targetType;
    }

    public String getTargetUrl() {
        return this.targetUrl;
    }

    public String getImage() {
        return this.image;
    }

    public AppRollAdPlace getPlace() {
        return this.place;
    }
}

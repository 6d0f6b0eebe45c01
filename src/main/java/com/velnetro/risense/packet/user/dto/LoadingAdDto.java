/*
 * Loading-screen advertisement data: the image URL, the click-through link and a force-show flag.
 * Each field has a getter and a chaining setter placed next to each other.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class LoadingAdDto implements Serializable {

    @ApiModelProperty("图片URL")
    private String pictureUrl;

    @ApiModelProperty("点击广告后跳转的链接地址")
    private String url;

    /**
     * An Integer flag rather than a boolean, so null is possible, and the class does not restrict
     * it to any set of values.
     */
    @ApiModelProperty("强制展示(IF)")
    private Integer forceShow;

    public LoadingAdDto() {
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public LoadingAdDto setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public LoadingAdDto setUrl(String url) {
        this.url = url;
        return this;
    }

    public Integer getForceShow() {
        return forceShow;
    }

    public LoadingAdDto setForceShow(Integer forceShow) {
        this.forceShow = forceShow;
        return this;
    }
}

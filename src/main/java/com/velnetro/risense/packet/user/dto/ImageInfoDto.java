/*
 * An image URL together with its width and height, set by chained setters and read back unchanged.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ImageInfoDto implements Serializable {

    @ApiModelProperty("图片地址")
    private String url;

    /**
     * Width and height are boxed Integers, so either can be null. A caller computing an aspect
     * ratio, such as 1920 by 1080, must check both and cast, or integer division gives 1.
     */
    @ApiModelProperty("图片宽")
    private Integer width;

    @ApiModelProperty("图片高")
    private Integer height;

    public ImageInfoDto setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageInfoDto setWidth(Integer width) {
        this.width = width;
        return this;
    }

    public ImageInfoDto setHeight(Integer height) {
        this.height = height;
        return this;
    }

    public ImageInfoDto() {
    }

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}

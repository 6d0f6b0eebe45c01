/*
 * Holds one comment on a product together with the commenter's uid, nickname and avatar, plus the
 * text and a date string. Chainable setters return this, getters return fields unchanged, and all
 * fields are null until set.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ProductCommonDto implements Serializable {

    @ApiModelProperty("评论人用户ID")
    private Long uid;

    @ApiModelProperty("评论人用户昵称")
    private String nickName;

    @ApiModelProperty("评论人用户头像")
    private String avatar;

    @ApiModelProperty("评论内容")
    private String commonText;

    /**
     * commonDate is kept as a String, so its format is whatever the producer writes. Nothing here
     * parses or checks it.
     */
    @ApiModelProperty("评论日期")
    private String commonDate;

    /**
     * Returns this so the commenter and comment fields can be filled in one chain, in any order,
     * since no setter depends on another.
     */
    public ProductCommonDto setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public ProductCommonDto setCommonDate(String commonDate) {
        this.commonDate = commonDate;
        return this;
    }

    public ProductCommonDto setCommonText(String commonText) {
        this.commonText = commonText;
        return this;
    }

    public ProductCommonDto setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public ProductCommonDto setUid(Long uid) {
        this.uid = uid;
        return this;
    }

    public Long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCommonText() {
        return commonText;
    }

    public String getCommonDate() {
        return commonDate;
    }
}

/*
 * One like on a moment post: the like's id, the post's id, when it was made, and the liking user's
 * id and nickname. Fields are filled with chained setters and read with getters. There is no
 * toString, equals or hashCode override, so two instances with equal fields are still unequal.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class LikeDto implements Serializable {


    @ApiModelProperty("点赞ID")
    private Long id;

    @ApiModelProperty("朋友圈ID")
    private Long momentId;

    /**
     * The time is kept as a preformatted string, so sorting likes by it works only if the producer
     * uses a sortable format.
     */
    @ApiModelProperty("点赞的时间")
    private String createDate;

    @ApiModelProperty("点赞人的用户ID")
    private Long likeUid;

    @ApiModelProperty("用户昵称")
    private String userNickName;

    public LikeDto setId(Long id) {
        this.id = id;
        return this;
    }

    public LikeDto setMomentId(Long momentId) {
        this.momentId = momentId;
        return this;
    }

    public LikeDto setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public LikeDto setLikeUid(Long likeUid) {
        this.likeUid = likeUid;
        return this;
    }

    public LikeDto setUserNickName(String userNickName) {
        this.userNickName = userNickName;
        return this;
    }

    public LikeDto() {
    }

    public Long getId() {
        return id;
    }

    public Long getMomentId() {
        return momentId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Long getLikeUid() {
        return likeUid;
    }

    public String getUserNickName() {
        return userNickName;
    }
}

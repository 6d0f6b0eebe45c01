/*
 * Represents one moment in the feed: the poster's ID, nickname and avatar, text, images, a type
 * from AppMomentType, the post time, comments, likes, and detail objects for a store article or a
 * forwarded moment. It nests other DTOs, so one instance carries the entry and all its attached
 * data together.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.AppMomentType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@ApiModel
@Accessors(chain = true)
@Getter
@Setter
public class MomentDto implements Serializable {

    @ApiModelProperty("朋友圈ID")
    private Long id;
    @ApiModelProperty("发表人用户ID")
    private Long userId;
    @ApiModelProperty("用户昵称")
    private String userNickName;
    @ApiModelProperty("用户头像")
    private String userAvatar;
    @ApiModelProperty("文本")
    private String text;
    @ApiModelProperty("图片信息")
    private List<ImageInfoDto> imageList;
    @ApiModelProperty("朋友圈类型")
    private AppMomentType momentType;
    /**
     * The post time is a preformatted string, not a date type, so it keeps whatever format the
     * producer wrote.
     */
    @ApiModelProperty("发表时间")
    private String createDate;
    @ApiModelProperty("评论列表")
    private List<CommentDto> commentsList;
    @ApiModelProperty("点赞列表")
    private List<LikeDto> likeList;
    /**
     * Article and forward details are separate fields next to the text and images.
     */
    @ApiModelProperty("商号资讯详情")
    private MomentArticleDto articleInfo;
    @ApiModelProperty("转发的朋友圈详情")
    private ForwardInfoDto forwardInfo;

}

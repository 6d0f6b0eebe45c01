/*
 * Full detail of one moments post: its ID, author ID, nickname and avatar, text, images, type,
 * creation time, comments, likes, and optional attached article or forwarded post. Each field has
 * a setter that returns this, so a caller can fill the fields it has in any order within one
 * chained expression. Fields never set, such as articleInfo on a post without an article, stay
 * null and come back as null from their getters, so clients must check for null.
 */
package com.velnetro.risense.packet.user.response.moments;

import com.velnetro.risense.packet.user.constant.AppMomentType;
import com.velnetro.risense.packet.user.dto.CommentDto;
import com.velnetro.risense.packet.user.dto.ForwardInfoDto;
import com.velnetro.risense.packet.user.dto.ImageInfoDto;
import com.velnetro.risense.packet.user.dto.LikeDto;
import com.velnetro.risense.packet.user.dto.MomentArticleDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetMomentInfoRes extends Response {

    //朋友圈ID
    @ApiModelProperty("朋友圈ID")
    private Long id;

    //发表人用户ID
    @ApiModelProperty("发表人用户ID")
    private Long userId;

    //用户昵称
    @ApiModelProperty("用户昵称")
    private String userNickName;

    //用户头像
    @ApiModelProperty("用户头像")
    private String userAvatar;

    //文本
    @ApiModelProperty("文本")
    private String text;

    //图片信息列表
    @ApiModelProperty("图片信息列表")
    private List<ImageInfoDto> imageList;

    //朋友圈类型
    @ApiModelProperty("朋友圈类型")
    private AppMomentType momentType;

    //发表时间
    @ApiModelProperty("发表时间")
    private String createDate;

    //评论列表
    @ApiModelProperty("评论列表")
    private List<CommentDto> commentsList;

    //点赞列表
    @ApiModelProperty("点赞列表")
    private List<LikeDto> likeList;

    //商号资讯详情
    @ApiModelProperty("商号资讯详情")
    private MomentArticleDto articleInfo;

    //转发的朋友圈详情
    @ApiModelProperty("转发的朋友圈详情")
    private ForwardInfoDto forwardInfo;

    /**
     * articleInfo and forwardInfo are stored independently; nothing here forces only one of them
     * to be set, or ties either to momentType.
     */
    public GetMomentInfoRes setArticleInfo(MomentArticleDto articleInfo) {
        this.articleInfo = articleInfo;
        return this;
    }

    /**
     * Stores the caller's list itself, so later additions to that list also appear in this
     * response.
     */
    public GetMomentInfoRes setCommentsList(List<CommentDto> commentsList) {
        this.commentsList = commentsList;
        return this;
    }

    /**
     * createDate is a plain String, so the caller that sets it decides the date format; no parsing
     * or checking happens here.
     */
    public GetMomentInfoRes setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    /**
     * Holds the forwarded post as a nested object rather than an ID, so the client receives it in
     * the same response.
     */
    public GetMomentInfoRes setForwardInfo(ForwardInfoDto forwardInfo) {
        this.forwardInfo = forwardInfo;
        return this;
    }

    public GetMomentInfoRes setId(Long id) {
        this.id = id;
        return this;
    }

    public GetMomentInfoRes setImageList(List<ImageInfoDto> imageList) {
        this.imageList = imageList;
        return this;
    }

    public GetMomentInfoRes setLikeList(List<LikeDto> likeList) {
        this.likeList = likeList;
        return this;
    }

    /**
     * Takes an AppMomentType value rather than a raw number, so only values of that type can be
     * stored; null is still allowed.
     */
    public GetMomentInfoRes setMomentType(AppMomentType momentType) {
        this.momentType = momentType;
        return this;
    }

    public GetMomentInfoRes setText(String text) {
        this.text = text;
        return this;
    }

    public GetMomentInfoRes setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    /**
     * userId is set apart from userNickName and userAvatar, so the caller must fill all three from
     * the same author.
     */
    public GetMomentInfoRes setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public GetMomentInfoRes setUserNickName(String userNickName) {
        this.userNickName = userNickName;
        return this;
    }

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the stored list reference directly, or null if setImageList was never called.
     */
    public List<ImageInfoDto> getImageList() {
        return imageList;
    }

    public AppMomentType getMomentType() {
        return momentType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<CommentDto> getCommentsList() {
        return commentsList;
    }

    public List<LikeDto> getLikeList() {
        return likeList;
    }

    public MomentArticleDto getArticleInfo() {
        return articleInfo;
    }

    public ForwardInfoDto getForwardInfo() {
        return forwardInfo;
    }
}

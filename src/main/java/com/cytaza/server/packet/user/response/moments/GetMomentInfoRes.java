/*
 * Returns the full detail of one moment post. This covers the author's id, nickname and avatar,
 * the text and images, the AppMomentType kind, and a creation date kept as a string. It also
 * covers the comments, the likes, and the article and forward info objects. Every setter returns
 * this, so a handler can fill all twelve fields in one chain, and any field left unset stays null.
 * The class holds no logic, and nothing here links momentType to whether articleInfo or
 * forwardInfo is filled.
 */
package com.cytaza.server.packet.user.response.moments;

import com.velnetro.risense.packet.user.constant.AppMomentType;
import com.cytaza.server.packet.user.dto.CommentDto;
import com.cytaza.server.packet.user.dto.ForwardInfoDto;
import com.cytaza.server.packet.user.dto.ImageInfoDto;
import com.cytaza.server.packet.user.dto.LikeDto;
import com.cytaza.server.packet.user.dto.MomentArticleDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetMomentInfoRes extends Response {


    private Long id;


    private Long userId;


    private String userNickName;


    private String userAvatar;


    private String text;


    private List<ImageInfoDto> imageList;


    private AppMomentType momentType;


    /**
     * Kept as a String, so no date parsing or formatting happens here; its format is whatever the
     * setter was given.
     */
    private String createDate;


    /**
     * commentsList and likeList are set independently, and there is no count field, so each list's
     * size is the only count this response carries.
     */
    private List<CommentDto> commentsList;


    private List<LikeDto> likeList;


    /**
     * articleInfo and forwardInfo are single objects rather than lists, each set by its own setter
     * and either of them possibly null.
     */
    private MomentArticleDto articleInfo;


    private ForwardInfoDto forwardInfo;


    public MomentArticleDto getArticleInfo() {
        return articleInfo;
    }

    public List<CommentDto> getCommentsList() {
        return commentsList;
    }

    public String getCreateDate() {
        return createDate;
    }

    public ForwardInfoDto getForwardInfo() {
        return forwardInfo;
    }

    public Long getId() {
        return id;
    }

    public List<ImageInfoDto> getImageList() {
        return imageList;
    }

    public List<LikeDto> getLikeList() {
        return likeList;
    }

    public AppMomentType getMomentType() {
        return momentType;
    }

    public String getText() {
        return text;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public GetMomentInfoRes setArticleInfo(MomentArticleDto articleInfo) {
        this.articleInfo = articleInfo;
        return this;
    }

    public GetMomentInfoRes setCommentsList(List<CommentDto> commentsList) {
        this.commentsList = commentsList;
        return this;
    }

    public GetMomentInfoRes setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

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

    public GetMomentInfoRes setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public GetMomentInfoRes setUserNickName(String userNickName) {
        this.userNickName = userNickName;
        return this;
    }

    @Override
    public String toString() {
        // Walks all twelve fields in declaration order. List and DTO fields print through their
        // own toString methods, and null fields appear as null.
        return "GetMomentInfoRes(id=" + getId() + ", userId=" + getUserId() + ", userNickName=" + getUserNickName() + ", userAvatar=" + getUserAvatar() + ", text=" + getText() + ", imageList=" + getImageList() + ", momentType=" + getMomentType() + ", createDate=" + getCreateDate() + ", commentsList=" + getCommentsList() + ", likeList=" + getLikeList() + ", articleInfo=" + getArticleInfo() + ", forwardInfo=" + getForwardInfo() + ")";
    }
}

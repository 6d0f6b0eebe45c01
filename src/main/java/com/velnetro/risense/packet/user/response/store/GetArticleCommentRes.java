/*
 * Response payload for an article's comment view, holding the comment list plus three Integer
 * counters and flags. Each setter assigns one field and returns this, so a caller can fill the
 * response in one chained expression. Fields that are never set stay null.
 */
package com.velnetro.risense.packet.user.response.store;

import com.velnetro.risense.packet.user.dto.ArticleCommentDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetArticleCommentRes extends Response {

    /**
     * The list is stored by reference exactly as given, so later changes to the caller's list show
     * up in this response.
     */
    @ApiModelProperty("评论列表")
    private List<ArticleCommentDto> commentList;

    @ApiModelProperty("点赞数")
    private Integer likeNum;

    @ApiModelProperty("阅读次数")
    private Integer readNum;

    @ApiModelProperty("用户是否点过赞")
    private Integer userLiked;

    public GetArticleCommentRes setCommentList(List<ArticleCommentDto> commentList) {
        this.commentList = commentList;
        return this;
    }

    public GetArticleCommentRes setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
        return this;
    }

    public GetArticleCommentRes setReadNum(Integer readNum) {
        this.readNum = readNum;
        return this;
    }

    public GetArticleCommentRes setUserLiked(Integer userLiked) {
        this.userLiked = userLiked;
        return this;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public Integer getUserLiked() {
        return userLiked;
    }

    public Integer getReadNum() {
        return readNum;
    }

    public List<ArticleCommentDto> getCommentList() {
        return commentList;
    }
}

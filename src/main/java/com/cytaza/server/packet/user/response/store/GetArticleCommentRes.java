/*
 * Response payload for an article's engagement data: the like count, whether the current user
 * liked it, the read count and the list of comments. No constructor is declared, so the implicit
 * no-argument one is used. Each setter returns this, so all four fields can be filled in one
 * chain.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.dto.ArticleCommentDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

/**
 * @ClassName: GetArticleCommentRes
 */
@ToString
public class GetArticleCommentRes extends Response {
    /**
     * 点赞数
     */
    @Getter
    private Integer likeNum;
    /**
     * 当前用户是否已点赞：1是0否
     */
    @Getter
    private Integer userLiked;
    /**
     * 阅读数
     */
    @Getter
    private Integer readNum;
    /**
     * 评论列表
     */
    @Getter
    private List<ArticleCommentDto> commentList;

    public GetArticleCommentRes setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;

        return this;
    }

    /**
     * The flag is an Integer, so besides 1 or 0 it can be null when left unset.
     */
    public GetArticleCommentRes setUserLiked(Integer userLiked) {
        this.userLiked = userLiked;

        return this;
    }

    public GetArticleCommentRes setReadNum(Integer readNum) {
        this.readNum = readNum;

        return this;
    }

    public GetArticleCommentRes setCommentList(List<ArticleCommentDto> commentList) {
        this.commentList = commentList;

        return this;
    }
}

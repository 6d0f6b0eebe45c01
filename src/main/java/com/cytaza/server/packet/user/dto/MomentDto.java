/*
 * Serializable view of one moment: author details, text, moment type, creation date and nested
 * data. It composes lists of ImageInfoDto, CommentDto and LikeDto with an optional
 * MomentArticleDto and ForwardInfoDto. Lombok supplies accessors and toString.
 */
package com.cytaza.server.packet.user.dto;

import com.velnetro.risense.packet.user.constant.AppMomentType;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class MomentDto implements Serializable {

    private Long id;

    private Long userId;

    private String userNickName;

    private String userAvatar;

    private String text;

    /**
     * Lombok setters store the list reference as passed, and an unset list stays null rather than
     * empty.
     */
    private List<ImageInfoDto> imageList;

    private AppMomentType momentType;

    private String createDate;

    private List<CommentDto> commentsList;

    private List<LikeDto> likeList;

    private MomentArticleDto articleInfo;

    private ForwardInfoDto  forwardInfo;

}

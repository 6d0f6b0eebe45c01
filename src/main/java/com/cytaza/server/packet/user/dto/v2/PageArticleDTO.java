package com.cytaza.server.packet.user.dto.v2;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 文章
 *
 */
@Getter
@Setter
@ToString
@Accessors(chain = true)
public class PageArticleDTO implements Serializable {
    /**
     * 文章Id
     */
    private Long articleId;

    /**
     * 发表时间
     */
    private String pushTime;

    /**
     * 标题
     */
    private String title;

    /**
     * 封面
     */
    private String cover;

    /**
     * 摘要
     */
    private String summary;

}

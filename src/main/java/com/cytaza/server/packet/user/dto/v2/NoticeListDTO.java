/*
 * Holds one in-site notice for a list view; Lombok supplies getters, toString and setters that
 * return this, so the fields can be set in one chain.
 */
package com.cytaza.server.packet.user.dto.v2;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class NoticeListDTO implements Serializable {


    /**站内信id*/
    private Long noticeId;

    private String createTime;

    /** 标题*/
    private String title;

    /**内容*/
    private String content;

    private String noticeType;

    /**json数据*/
    private String paramJson;
}

/*
 * Payload for an app-level system notice, mapped under APP_NOTICE in NoticeType. Lombok generates
 * the getters, and the hand-written setters return this, as setTime from BaseNotice does, so a
 * whole notice can be built in one chain.
 */
package com.velnetro.risense.packet.push.user;

import com.velnetro.risense.packet.push.BaseNotice;
import lombok.Getter;

/**
 * @desc 消息推送-系统消息
 **/
@Getter
public class AppNotice extends BaseNotice<AppNotice> {
    /**
     * 消息编号
     */
    private Long id;
    /**
     * 标题
     */
    private String title;
    /**
     * logo
     */
    private String logo;

    /**
     * 消息内容
     */
    private String content;
    /**
     * Kept as a plain string, so its format is whatever the sender writes.
     */
    private String createDate;


    public AppNotice setId(Long id) {
        this.id = id;
        return this;
    }

    public AppNotice setTitle(String title) {
        this.title = title;
        return this;
    }

    public AppNotice setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public AppNotice setContent(String content) {
        this.content = content;
        return this;
    }

    public AppNotice setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }
}

/*
 * System notice carrying a title, a note and a url string, mapped under SYSTEM_URL_NOTICE; each
 * setter returns this for chaining.
 */
package com.velnetro.risense.packet.push.user;

import com.velnetro.risense.packet.push.BaseNotice;
import lombok.Getter;

/**
 * @desc 消息推送-系统消息
 * 点击后跳转指定URL地址
 **/
@Getter
public class SystemUrlNotice extends BaseNotice<SystemUrlNotice> {
    /**
     * 标题
     */
    private String title;
    /**
     * 消息内容
     */
    private String note;
    /**
     * 链接地址
     */
    private String url;

    public SystemUrlNotice setTitle(String title) {
        this.title = title;
        return this;
    }

    public SystemUrlNotice setNote(String note) {
        this.note = note;
        return this;
    }

    /**
     * Stored as given with no validation, so any string is accepted.
     */
    public SystemUrlNotice setUrl(String url) {
        this.url = url;
        return this;
    }
}

/*
 * Plain system notice with only a title and a note, mapped under SYSTEM_TEXT_NOTICE; each setter
 * returns this so building it can be chained.
 */
package com.velnetro.risense.packet.push.user;

import com.velnetro.risense.packet.push.BaseNotice;
import lombok.Getter;

/**
 * @desc 消息推送-系统消息
 * 点击后无需跳转其他模块、无URL地址、
 * 页面仅展示标题与正文内容
 **/
@Getter
public class SystemTextNotice extends BaseNotice<SystemTextNotice> {
    /**
     * 标题
     */
    private String title;
    /**
     * 消息内容
     */
    private String note;

    public SystemTextNotice setTitle(String title) {
        this.title = title;
        return this;
    }

    public SystemTextNotice setNote(String note) {
        this.note = note;
        return this;
    }
}

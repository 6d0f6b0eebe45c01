/*
 * v2 push entity that adds a URL string to BasePush; its toString prints only the URL, without the
 * inherited notice ID, push time or type.
 */
package com.cytaza.server.packet.push.v2.entity.common;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/** 一个简单的, 只需要传递 跳转URL 的推送通知 */
public class SysUrlNotice extends BasePush<SysUrlNotice> {
    /** 跳转URL */
    private String url;

    public String getUrl() {
        return url;
    }

    public SysUrlNotice setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        return "SysUrlNotice(url=" + this.getUrl() + ")";
    }
}

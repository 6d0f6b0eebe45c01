/*
 * Serializable advert entry that pairs an image address with a click target address and a page
 * title, built through chained setters and printed by toString.
 */
package com.cytaza.server.packet.user.dto.v2;

import java.io.Serializable;

public class H5AdDTO implements Serializable {
    private String picUrl;
    /**
     * Only stored; no URL parsing happens here, so a malformed or relative value is passed on
     * unchanged.
     */
    private String clickUrl;
    private String pageTitle;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public H5AdDTO setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public H5AdDTO setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    public H5AdDTO setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    @Override
    public String toString() {
        return "H5AdDTO(" +
            "picUrl=" + getPicUrl() +
            ", clickUrl=" + getClickUrl() +
            ", pageTitle=" + getPageTitle() +
            ")";
    }
}

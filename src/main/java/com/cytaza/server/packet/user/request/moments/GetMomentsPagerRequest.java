/*
 * Holds paging input for a moment list: a page number, a userId and a pager type, each with a
 * setter that returns this. Two of the fields carry defaults, so a request built with no setter
 * calls still reports page 1 and the MY_INDEX type.
 */
package com.cytaza.server.packet.user.request.moments;

import com.cytaza.server.packet.user.constant.AppGetMomentPagerType;
import com.cytaza.server.packet.user.request.common.Request;

public class GetMomentsPagerRequest extends Request{

    /**
     * Starts at 1; because the type is boxed, setPage(null) replaces the default and getPage then
     * returns null.
     */
    private Integer page = 1;
    /**
     * Has no default, so it stays null until setUserId runs.
     */
    private Long userId;
    private AppGetMomentPagerType getType = AppGetMomentPagerType.MY_INDEX;

    public AppGetMomentPagerType getGetType() {
        return
            this.getType;
    }

    public Integer getPage() {
        return
            this.page;
    }

    public Long getUserId() {
        return
            this.userId;
    }

    public GetMomentsPagerRequest setGetType(AppGetMomentPagerType getType) {
        this.getType = getType;
        return this;
    }

    public GetMomentsPagerRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public GetMomentsPagerRequest setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public String toString() {
        return "GetMomentsPagerRequest(page=" + this.getPage() + ", userId=" + this.getUserId() + ", getType=" + this.getGetType() + ")";
    }
}

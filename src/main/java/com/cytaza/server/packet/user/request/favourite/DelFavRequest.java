/*
 * Holds a favourite-delete request: an AppFavType category plus a list of target ids, so several
 * favourites can go in one request.
 */
package com.cytaza.server.packet.user.request.favourite;

import com.cytaza.server.packet.user.constant.AppFavType;
import com.cytaza.server.packet.user.request.common.Request;

import java.util.List;

public class DelFavRequest extends Request {
    /** 收藏类型 */
    private AppFavType favType;
    /** 删除目标对象id (可以传多个) */
    private List<Long> fidList;

    public AppFavType getFavType() {
        return favType;
    }

    public List<Long> getFidList() {
        return fidList;
    }

    public DelFavRequest setFavType(AppFavType favType) {
        this.favType = favType;
        return this;
    }

    /**
     * Stores the caller's list reference without copying. fidList has no default, so it stays
     * null, not empty, until this is called.
     */
    public DelFavRequest setFidList(List<Long> fidList) {
        this.fidList = fidList;
        return this;
    }

    @Override
    public String toString() {
        return "DelFavRequest(favType=" + this.getFavType() + ", fidList=" + this.getFidList() + ")";
    }
}

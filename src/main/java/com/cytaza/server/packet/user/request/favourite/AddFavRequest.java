/*
 * Holds a favourite-add request: the favourite category as an AppFavType and the id of the target.
 * Both are null until set, and the setters chain.
 */
package com.cytaza.server.packet.user.request.favourite;

import com.cytaza.server.packet.user.constant.AppFavType;
import com.cytaza.server.packet.user.request.common.Request;

/**
 * @Description 收藏功能 实体 参数
 **/
public class AddFavRequest extends Request {
    /** 收藏类型 */
    private AppFavType favType;
    /** 收藏目标对象id */
    private Long fid;

    public AppFavType getFavType() {
        return favType;
    }

    public Long getFid() {
        return fid;
    }

    public AddFavRequest setFavType(AppFavType favType) {
        this.favType = favType;
        return this;
    }

    public AddFavRequest setFid(Long fid) {
        this.fid = fid;
        return this;
    }

    @Override
    public String toString() {
        // Example: setFid(5L) alone prints AddFavRequest(favType=null, fid=5). Fields from Request
        // are not included, since super.toString() is not called.
        return "AddFavRequest(favType=" + this.getFavType() + ", fid=" + this.getFid() + ")";
    }
}

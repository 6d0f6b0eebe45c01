/*
 * Response object that carries a list of user IDs; its setter returns this so it can be chained,
 * and the getter hands back the same list.
 */
package com.velnetro.risense.packet.user.response.config;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class UidListResponse extends Response {

    //用户ID列表
    private List<Long> uidList;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up in
     * this response.
     */
    public UidListResponse setUidList(List<Long> uidList) {
        this.uidList = uidList;
        return this;
    }

    public List<Long> getUidList() {
        return uidList;
    }
}

/*
 * Carries a list of user ids back to the caller as a response body. The setter returns this same
 * instance, so it can be chained right after construction.
 */
package com.cytaza.server.packet.user.response.config;

import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class UidListResponse extends Response {

    /**
     * 用户id数组
     */
    private List<Long> uidList;


    public List<Long> getUidList() {
        return uidList;
    }

    public UidListResponse setUidList(List<Long> uidList) {
        this.uidList = uidList;
        return this;
    }


    @Override
    public String toString() {
        return "UidListResponse(uidList=" + getUidList() + ")";
    }
}

/*
 * Returns one page of favourited stores: resList holds StoreInfoDto entries and total holds a
 * separate count. Both are set through setters that return this.
 */
package com.cytaza.server.packet.user.response.favourite;

import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetStoreFavResponse extends Response {


    private List<StoreInfoDto> resList;


    private Long total;


    public List<StoreInfoDto> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    /**
     * Stores the caller's list reference as given, without copying, so later changes to that list
     * show up in this response.
     */
    public GetStoreFavResponse setResList(List<StoreInfoDto> resList) {
        this.resList = resList;
        return this;
    }

    public GetStoreFavResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    @Override
    public String toString() {
        return "GetStoreFavResponse(resList=" + getResList() + ", total=" + getTotal() + ")";
    }
}

/*
 * Pairs a list of store entries with a total count, both filled through chainable setters that
 * return this.
 */
package com.velnetro.risense.packet.user.response.favourite;

import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetStoreFavResponse extends Response{

    //门店列表
    private List<StoreInfoDto> resList;

    /**
     * Set separately from resList, so nothing here keeps it equal to that list's size; it may be
     * larger if the list holds only one page.
     */
    private Long total;

    public GetStoreFavResponse setResList(List<StoreInfoDto> resList) {
        this.resList = resList;
        return this;
    }

    public GetStoreFavResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public List<StoreInfoDto> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }
}

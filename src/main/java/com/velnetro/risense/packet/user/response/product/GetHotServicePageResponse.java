/*
 * Paged response for hot-service products: one page of entries plus a total, both assigned through
 * setters that return this, so a caller can build the response in one chained expression.
 */
package com.velnetro.risense.packet.user.response.product;

import com.velnetro.risense.packet.user.dto.HotServiceProductDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetHotServicePageResponse extends Response {

    private List<HotServiceProductDto> resList;
    /**
     * Null until setTotal is called.
     */
    private Long total;

    public GetHotServicePageResponse setResList(List<HotServiceProductDto> resList) {
        this.resList = resList;
        return this;
    }

    public GetHotServicePageResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public List<HotServiceProductDto> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }
}

/*
 * Paged response for product return orders: a page of return entries plus a total count, each
 * assigned by a setter that returns this so calls can be chained.
 */
package com.velnetro.risense.packet.user.response.service;

import com.velnetro.risense.packet.user.dto.ProductBackListDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetProductBackOrderResponse extends Response {

    private List<ProductBackListDto> resList;
    /**
     * Boxed Long, so an unset total is null, not zero.
     */
    private Long total;

    public GetProductBackOrderResponse setResList(List<ProductBackListDto> resList) {
        this.resList = resList;
        return this;
    }

    public GetProductBackOrderResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public List<ProductBackListDto> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }
}

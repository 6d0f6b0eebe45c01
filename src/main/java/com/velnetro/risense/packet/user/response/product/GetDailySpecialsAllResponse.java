/*
 * Carries one page of product list entries and a total count as a response payload, with setters
 * that return this so both can be set in one chain.
 */
package com.velnetro.risense.packet.user.response.product;

import com.cytaza.server.packet.user.dto.ProductListDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetDailySpecialsAllResponse extends Response {

    private List<ProductListDto> resList;
    /**
     * Boxed Long, so a total that is never set stays null rather than zero.
     */
    private Long total;

    public GetDailySpecialsAllResponse setResList(List<ProductListDto> resList) {
        this.resList = resList;
        return this;
    }

    public GetDailySpecialsAllResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public List<ProductListDto> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }
}

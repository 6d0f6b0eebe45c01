/*
 * Paged product-list response: one page of product entries and an overall count, each set through
 * a setter that returns this, with Swagger annotations describing both fields in the generated API
 * docs.
 */
package com.velnetro.risense.packet.user.response.product;

import com.cytaza.server.packet.user.dto.ProductListDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetProductListPageResponse extends Response {

    @ApiModelProperty("分页数据")
    private List<ProductListDto> resList;

    @ApiModelProperty("分页总数")
    private Long total;

    public GetProductListPageResponse setResList(List<ProductListDto> resList) {
        this.resList = resList;
        return this;
    }

    /**
     * Set independently of resList; nothing here checks that the two values agree.
     */
    public GetProductListPageResponse setTotal(Long total) {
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

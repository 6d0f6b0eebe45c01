/*
 * Response carrying a list of product entries with no paging total, built through a setter that
 * returns this for chaining; the list stays null until it is set.
 */
package com.velnetro.risense.packet.user.response.product;

import com.cytaza.server.packet.user.dto.ProductListDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetProductsInfoResponse extends Response {

    @ApiModelProperty("商品信息")
    private List<ProductListDto> resList;

    public GetProductsInfoResponse setResList(List<ProductListDto> resList) {
        this.resList = resList;
        return this;
    }

    public List<ProductListDto> getResList() {
        return resList;
    }
}

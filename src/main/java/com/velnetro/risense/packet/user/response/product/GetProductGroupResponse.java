/*
 * Response payload carrying the products of a product group as a list, filled by a chaining
 * setter.
 */
package com.velnetro.risense.packet.user.response.product;

import com.cytaza.server.packet.user.dto.ProductGroupProductDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetProductGroupResponse extends Response {

    /**
     * Package-private rather than private, so classes in this package can reach it directly.
     */
    List<ProductGroupProductDto> resList;

    public GetProductGroupResponse setResList(List<ProductGroupProductDto> resList) {
        this.resList = resList;
        return this;
    }

    public List<ProductGroupProductDto> getResList() {
        return resList;
    }
}

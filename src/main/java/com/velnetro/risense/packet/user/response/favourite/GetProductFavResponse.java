/*
 * Holds one page of product entries together with a total count, both set through setters that
 * return this so they can be chained in one expression.
 */
package com.velnetro.risense.packet.user.response.favourite;

import com.cytaza.server.packet.user.dto.ProductListDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetProductFavResponse extends Response{

    private List<ProductListDto> productList;

    /**
     * A Long object rather than a primitive, so total stays null until setTotal is called instead
     * of reading as zero.
     */
    private Long total;

    public GetProductFavResponse setProductList(List<ProductListDto> productList) {
        this.productList = productList;
        return this;
    }

    public GetProductFavResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    /**
     * Returns the stored reference, or null if setProductList was never called.
     */
    public List<ProductListDto> getProductList() {
        return productList;
    }

    public Long getTotal() {
        return total;
    }
}

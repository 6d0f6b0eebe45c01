/*
 * Returns one page of favourited products together with a total count. Both fields are filled by
 * chaining the two setters, and toString prints them for logging.
 */
package com.cytaza.server.packet.user.response.favourite;

import com.cytaza.server.packet.user.dto.ProductListDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetProductFavResponse extends Response {


    private List<ProductListDto> productList;


    /**
     * The total is a separate Long set independently of productList, so it need not equal the
     * list's size. It stays null until setTotal is called.
     */
    private Long total;


    public List<ProductListDto> getProductList() {
        return productList;
    }

    public Long getTotal() {
        return total;
    }

    public GetProductFavResponse setProductList(List<ProductListDto> productList) {
        this.productList = productList;
        return this;
    }

    public GetProductFavResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    @Override
    public String toString() {
        return "GetProductFavResponse(productList=" + getProductList() + ", total=" + getTotal() + ")";
    }
}

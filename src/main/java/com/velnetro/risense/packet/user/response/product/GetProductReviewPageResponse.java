/*
 * Paged response for product reviews, pairing a list of review entries with a total count; setters
 * return this so both values can be set in one chain.
 */
package com.velnetro.risense.packet.user.response.product;

import com.cytaza.server.packet.user.dto.ProductReviewDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetProductReviewPageResponse extends Response {

    @ApiModelProperty("数据")
    List<ProductReviewDto>  resList;
    @ApiModelProperty("总数")
    private Long total;

    public GetProductReviewPageResponse setResList(List<ProductReviewDto> resList) {
        this.resList = resList;
        return this;
    }

    public GetProductReviewPageResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public List<ProductReviewDto> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }
}

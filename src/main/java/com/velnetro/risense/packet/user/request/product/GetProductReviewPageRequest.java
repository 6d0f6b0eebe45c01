/*
 * Requests one page of a product's reviews, optionally filtered by rating bucket. It extends
 * Request rather than PageRequest and carries its own page number. Setters return this for
 * chaining.
 */
package com.velnetro.risense.packet.user.request.product;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetProductReviewPageRequest extends Request {
    @ApiModelProperty("页码")
    private Integer page;

    @ApiModelProperty("商品ID")
    private Long productId;

    /**
     * Per the annotation, 1, 2 and 3 select bad, middling and good reviews, and any other value,
     * such as 0 or 4, means all reviews.
     */
    @ApiModelProperty("1差评 2中评 3好评 其他值为全部")
    private Integer score;

    public GetProductReviewPageRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public GetProductReviewPageRequest setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public GetProductReviewPageRequest setScore(Integer score) {
        this.score = score;
        return this;
    }

    public Integer getPage() {
        return page;
    }

    public Long getProductId() {
        return productId;
    }

    public Integer getScore() {
        return score;
    }
}

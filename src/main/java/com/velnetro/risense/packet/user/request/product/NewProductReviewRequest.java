/*
 * Submits reviews for the products of one order: an order ID, an anonymity flag and a list of
 * NewProductReviewDto entries. The class extends Request and also implements IF. Setters return
 * this, and the list is kept by reference, so the caller's later edits to it stay visible.
 */
package com.velnetro.risense.packet.user.request.product;

import com.cytaza.server.packet.user.constant.IF;
import com.cytaza.server.packet.user.dto.NewProductReviewDto;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class NewProductReviewRequest extends Request implements IF {

    @ApiModelProperty("订单ID")
    private Long orderId;

    /**
     * An Integer flag rather than a boolean, so the values it accepts are fixed by whatever reads
     * it. It is null until set.
     */
    @ApiModelProperty("是否匿名评价")
    private Integer isAnonymous;

    /**
     * Unlike the other fields it has no ApiModelProperty annotation, so the generated API model
     * gives it no description.
     */
    private List<NewProductReviewDto> reviewList;

    public NewProductReviewRequest setIsAnonymous(Integer isAnonymous) {
        this.isAnonymous = isAnonymous;
        return this;
    }

    public NewProductReviewRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public NewProductReviewRequest setReviewList(List<NewProductReviewDto> reviewList) {
        this.reviewList = reviewList;
        return this;
    }

    public List<NewProductReviewDto> getReviewList() {
        return reviewList;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Integer getIsAnonymous() {
        return isAnonymous;
    }
}

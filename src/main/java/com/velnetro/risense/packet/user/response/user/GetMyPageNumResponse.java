/*
 * Response body of counters for a user's personal page: cart items, favourite products and stores,
 * points, and orders by state (unpaid, awaiting shipment, awaiting receipt, awaiting review,
 * after-sales). Every count is a boxed Long, so any field a caller never sets stays null rather
 * than zero. Each setter returns this, so all nine values can be filled in one chained expression.
 */
package com.velnetro.risense.packet.user.response.user;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetMyPageNumResponse extends Response {

    @ApiModelProperty("购物车数量")
    private Long cartNum;

    @ApiModelProperty("收藏的商品数量")
    private Long favProNum;

    @ApiModelProperty("收藏的店铺数量")
    private Long favStoreNum;

    /**
     * Counts finished orders that still wait for a review, per its annotation.
     */
    @ApiModelProperty("待评价订单数量")
    private Long finishedNum;

    /**
     * Orders placed but not yet paid.
     */
    @ApiModelProperty("待付款订单数量")
    private Long noPayNum;

    /**
     * Orders that are paid but not yet shipped.
     */
    @ApiModelProperty("待发货订单数量")
    private Long payedNum;

    /**
     * The user's point balance, kept with the counters even though it is not an order or item
     * count.
     */
    @ApiModelProperty("用户积分")
    private Long point;

    /**
     * Orders in after-sales service.
     */
    @ApiModelProperty("售后订单数量")
    private Long serviceNum;

    /**
     * Orders that are shipped but not yet received.
     */
    @ApiModelProperty("待收货订单数量")
    private Long shippedNum;

    /**
     * Example of the chain: new GetMyPageNumResponse().setCartNum(3L).setPoint(120L) returns one
     * object with both values set and the rest null.
     */
    public GetMyPageNumResponse setCartNum(Long cartNum) {
        this.cartNum = cartNum;
        return this;
    }

    public GetMyPageNumResponse setFavProNum(Long favProNum) {
        this.favProNum = favProNum;
        return this;
    }

    public GetMyPageNumResponse setFavStoreNum(Long favStoreNum) {
        this.favStoreNum = favStoreNum;
        return this;
    }

    public GetMyPageNumResponse setFinishedNum(Long finishedNum) {
        this.finishedNum = finishedNum;
        return this;
    }

    public GetMyPageNumResponse setNoPayNum(Long noPayNum) {
        this.noPayNum = noPayNum;
        return this;
    }

    public GetMyPageNumResponse setPayedNum(Long payedNum) {
        this.payedNum = payedNum;
        return this;
    }

    public GetMyPageNumResponse setPoint(Long point) {
        this.point = point;
        return this;
    }

    public GetMyPageNumResponse setServiceNum(Long serviceNum) {
        this.serviceNum = serviceNum;
        return this;
    }

    public GetMyPageNumResponse setShippedNum(Long shippedNum) {
        this.shippedNum = shippedNum;
        return this;
    }

    public Long getNoPayNum() {
        return noPayNum;
    }

    public Long getPayedNum() {
        return payedNum;
    }

    public Long getShippedNum() {
        return shippedNum;
    }

    public Long getFinishedNum() {
        return finishedNum;
    }

    public Long getServiceNum() {
        return serviceNum;
    }

    public Long getFavProNum() {
        return favProNum;
    }

    public Long getFavStoreNum() {
        return favStoreNum;
    }


    public Long getCartNum() {
        return cartNum;
    }

    public Long getPoint() {
        return point;
    }


}

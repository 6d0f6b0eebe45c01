/*
 * Reports an order's state to a client that polls for it: a payment success flag, whether it is a
 * car-wash order, a status string and a park image reference. Each value is set through a
 * chainable setter.
 */
package com.cytaza.server.packet.user.response.v2.order;

import com.cytaza.server.packet.user.response.common.Response;

import lombok.Getter;

@Getter
public class OrderPollingResponse extends Response {
    private Integer isCarWashOrder;

    private String orderStatus;

    private String parkImg;

    /**
     * Integer rather than boolean, so a response built without calling setPaySuccess carries null,
     * not a failure value.
     */
    private Integer paySuccess;

    public OrderPollingResponse setIsCarWashOrder(Integer isCarWashOrder) {
        this.isCarWashOrder = isCarWashOrder;
        return this;
    }

    public OrderPollingResponse setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public OrderPollingResponse setParkImg(String parkImg) {
        this.parkImg = parkImg;
        return this;
    }

    public OrderPollingResponse setPaySuccess(Integer paySuccess) {
        this.paySuccess = paySuccess;
        return this;
    }

    public String toString() {
        return "OrderPollingResponse(paySuccess=" + getPaySuccess() + ", isCarWashOrder=" + getIsCarWashOrder() + ", orderStatus=" + getOrderStatus() + ", parkImg=" + getParkImg() + ")";
    }
}

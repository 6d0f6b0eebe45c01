/*
 * Request body holding an order status and a page number for paging through orders; unlike its
 * neighbours, its fields carry no property annotations.
 */
package com.velnetro.risense.packet.user.request.order;

import com.velnetro.risense.packet.user.constant.AppOrderStatus;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;

@ApiModel
public class PageMyOrderRequest extends Request {

    /**
     * Null status and any page value, including zero or negatives, are stored unchecked.
     */
    private AppOrderStatus orderStatus;
    private Integer page;

    public PageMyOrderRequest setOrderStatus(AppOrderStatus orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public PageMyOrderRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public AppOrderStatus getOrderStatus() {
        return orderStatus;
    }

    public Integer getPage() {
        return page;
    }
}

/*
 * Response body for one page of the user's orders. It pairs the list of order rows on that page
 * with a total count.
 */
package com.velnetro.risense.packet.user.response.order;

import com.velnetro.risense.packet.user.dto.OrderListResDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class PageMyOrderResponse extends Response {

    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list also show up here.
     */
    private List<OrderListResDto> resList;

    /**
     * Set apart from resList, so it need not equal resList.size(). Nothing here checks the two
     * against each other.
     */
    private Long total;

    public PageMyOrderResponse() {
    }

    public PageMyOrderResponse setResList(final List<OrderListResDto> resList) {
        this.resList = resList;
        return this;
    }

    public PageMyOrderResponse setTotal(final Long total) {
        this.total = total;
        return this;
    }

    public List<OrderListResDto> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }
}

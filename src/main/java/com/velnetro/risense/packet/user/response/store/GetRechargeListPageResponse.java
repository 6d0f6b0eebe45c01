/*
 * Response payload for one page of recharge records, holding the page's record DTOs and a Long
 * total. Each is set through a setter that returns this.
 */
package com.velnetro.risense.packet.user.response.store;

import com.cytaza.server.packet.user.dto.StoreRechargeListDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

/**
 * 获取充值记录列表响应
 */

@ApiModel
public class GetRechargeListPageResponse extends Response {

    private List<StoreRechargeListDto> rechargeListList;

    /**
     * The total is set independently of the list, so it can exceed the list size, for example a
     * total of 35 with 10 records on the page.
     */
    private Long total;

    public GetRechargeListPageResponse setRechargeListList(List<StoreRechargeListDto> rechargeListList) {
        this.rechargeListList = rechargeListList;
        return this;
    }

    public GetRechargeListPageResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public List<StoreRechargeListDto> getRechargeListList() {
        return rechargeListList;
    }

    public Long getTotal() {
        return total;
    }
}

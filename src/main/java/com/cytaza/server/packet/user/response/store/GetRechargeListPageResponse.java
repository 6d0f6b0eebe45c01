/*
 * Response payload for a page of store recharge records together with a total. It is filled
 * through chaining setters, and Lombok supplies the getters and toString.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.dto.StoreRechargeListDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

/**
 * @ClassName: GetRechargeListPageResponse
 */
@ToString
public class GetRechargeListPageResponse extends Response {

    /**
     * 结果列表
     */
    @Getter
    private List<StoreRechargeListDto> rechargeListList;

    /**
     * 总金额
     */
    @Getter
    private Long total;

    public GetRechargeListPageResponse() {
        super();
    }

    public GetRechargeListPageResponse setRechargeListList(List<StoreRechargeListDto> rechargeListList) {
        this.rechargeListList = rechargeListList;

        return this;
    }

    /**
     * The field comment describes this total as an amount of money rather than a record count, so
     * nothing ties it to the list's size.
     */
    public GetRechargeListPageResponse setTotal(Long total) {
        this.total = total;

        return this;
    }
}

/*
 * Returns one page of fuel orders as FuelOrderListDto entries plus a total count. Both fields are
 * filled by chained setters and printed by toString.
 */
package com.cytaza.server.packet.user.response.fuel;

import com.cytaza.server.packet.user.dto.FuelOrderListDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class FuelOrderPageResponse extends Response {

    private List<FuelOrderListDto> resList;

    /**
     * The total is a boxed Long, so an unset total prints as "null" in toString rather than as
     * zero.
     */
    private Long total;


    public List<FuelOrderListDto> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public FuelOrderPageResponse setResList(List<FuelOrderListDto> resList) {
        this.resList = resList;
        return this;
    }

    public FuelOrderPageResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    @Override
    public String toString() {
        return "FuelOrderPageResponse(resList=" + getResList() + ", total=" + getTotal() + ")";
    }
}

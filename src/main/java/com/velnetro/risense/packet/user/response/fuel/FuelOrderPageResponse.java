/*
 * Carries a list of fuel order rows plus a record count, both set through setters that return this
 * so a caller can build the response in one chain.
 */
package com.velnetro.risense.packet.user.response.fuel;

import com.cytaza.server.packet.user.dto.FuelOrderListDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class FuelOrderPageResponse extends Response{

    //加油订单列表
    private List<FuelOrderListDto> resList;
    //记录数
    private Long total;

    /**
     * Stores the list reference as given; a null list is kept as null, not replaced by an empty
     * one.
     */
    public FuelOrderPageResponse setResList(List<FuelOrderListDto> resList) {
        this.resList = resList;
        return this;
    }

    /**
     * Nothing ties this count to resList, so the caller must set both to agree.
     */
    public FuelOrderPageResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public List<FuelOrderListDto> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }
}

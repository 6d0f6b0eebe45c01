/*
 * Returns one page of moments as MomentDto entries plus a total count. The Long total is set on
 * its own, so it need not equal the size of momentsList. Both setters return this for chaining.
 */
package com.cytaza.server.packet.user.response.moments;

import com.cytaza.server.packet.user.dto.MomentDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetMomentsPagerRes extends Response {


    private List<MomentDto> momentsList;


    private Long total;


    public List<MomentDto> getMomentsList() {
        return momentsList;
    }

    public Long getTotal() {
        return total;
    }

    public GetMomentsPagerRes setMomentsList(List<MomentDto> momentsList) {
        this.momentsList = momentsList;
        return this;
    }

    public GetMomentsPagerRes setTotal(Long total) {
        this.total = total;
        return this;
    }

    @Override
    public String toString() {
        return "GetMomentsPagerRes(momentsList=" + getMomentsList() + ", total=" + getTotal() + ")";
    }
}

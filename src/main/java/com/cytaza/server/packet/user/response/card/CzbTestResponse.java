/*
 * Holds one list of CzbStation records plus a separate total count. Both setters return void, so
 * unlike most sibling responses they cannot be chained, and no toString override is declared here.
 */
package com.cytaza.server.packet.user.response.card;

import com.cytaza.server.packet.user.dto.CzbStation;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class CzbTestResponse extends Response {
    private List<CzbStation> stationList;
    private Long total;

    public List<CzbStation> getStationList() {
        return stationList;
    }

    public Long getTotal() {
        return total;
    }

    public void setStationList(List<CzbStation> stationList) {
        this.stationList = stationList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}

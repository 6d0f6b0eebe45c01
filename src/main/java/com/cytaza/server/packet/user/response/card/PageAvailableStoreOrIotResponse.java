/*
 * Carries a list of AvilableStoreOrIotDTO results and a total. The setters return void, so values
 * are assigned in separate statements, and no toString override is declared here.
 */
package com.cytaza.server.packet.user.response.card;

import com.cytaza.server.packet.user.dto.AvilableStoreOrIotDTO;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class PageAvailableStoreOrIotResponse extends Response {
    private List<AvilableStoreOrIotDTO> resList;
    private Long total;

    public List<AvilableStoreOrIotDTO> getResList() {return this.resList;}

    public Long getTotal() {return this.total;}

    public void setResList(List<AvilableStoreOrIotDTO> resList) {this.resList = resList;}

    public void setTotal(Long total) {this.total = total;}
}

/*
 * Response holding a list of car brand entries, with a hand-written getter, setter and toString
 * instead of Lombok.
 */
package com.cytaza.server.packet.user.response.v2.car;

import com.cytaza.server.packet.user.dto.CanUseCarBrandDTO;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class CanUseCarBrandListResponse extends Response {
    private List<CanUseCarBrandDTO> resList;

    public List<CanUseCarBrandDTO> getResList() {
        return resList;
    }

    /**
     * Stores the given reference as is; a null list is accepted and prints as resList=null.
     */
    public void setResList(List<CanUseCarBrandDTO> resList) {
        this.resList = resList;
    }

    @Override
    public String toString() {
        return "CanUseCarBrandListResponse{" +
            "resList=" + resList +
            '}';
    }
}

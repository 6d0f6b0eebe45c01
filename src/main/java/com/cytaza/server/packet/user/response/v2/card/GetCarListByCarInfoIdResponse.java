/*
 * Response holding a list of virtual-card entries, whose manual getter and setter store and return
 * the same list reference.
 */
package com.cytaza.server.packet.user.response.v2.card;

import com.cytaza.server.packet.user.dto.v2.MyVirtualCardListDTO;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

/**
 * @Description 根据车卡获取车辆列表返回信息
 */
public class GetCarListByCarInfoIdResponse extends Response {

    /**
     * Null until setResList is called; no copy is made on set or get.
     */
    private List<MyVirtualCardListDTO> resList;

    public List<MyVirtualCardListDTO> getResList() {
        return resList;
    }

    public void setResList(List<MyVirtualCardListDTO> resList) {
        this.resList = resList;
    }
}

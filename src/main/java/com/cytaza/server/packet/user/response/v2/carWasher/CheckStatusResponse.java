/*
 * Reports a car washer's state and countdown, and is the base that CarWasherInfoResponse and
 * Rt2InfoResponse extend with their own fields.
 */
package com.cytaza.server.packet.user.response.v2.carWasher;

import com.cytaza.server.packet.user.constant.CarWasherState;
import com.cytaza.server.packet.user.dto.ZyWpPortStatusDTO;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class CheckStatusResponse extends Response {
    //    0 - idle
//    1 - working
//    2 - breakdown
    private CarWasherState carWasherState;
    private Integer countdown;

    @ToString.Exclude
    private List<ZyWpPortStatusDTO> zyWpPortList;

    /**
     * A void setter written by hand, so this list cannot be set in a chain and is left out of
     * toString.
     */
    public void setZyWpPortList(List<ZyWpPortStatusDTO> zyWpPortList) {
        this.zyWpPortList = zyWpPortList;
    }
}

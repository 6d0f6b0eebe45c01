/*
 * Response that carries a list of car washers; Lombok generates the getter.
 */
package com.velnetro.risense.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.dto.CarWasherListDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import lombok.Getter;
import lombok.experimental.Accessors;

import java.util.List;

@ApiModel
@Accessors(chain = true)
@Getter
public class GetNearbyCarWasherResponse extends Response {

    private List<CarWasherListDto> carWasherList;

    /**
     * Returns this so the call can be chained, e.g. new
     * GetNearbyCarWasherResponse().setCarWasherList(list).
     */
    public GetNearbyCarWasherResponse setCarWasherList(List<CarWasherListDto> carWasherList) {
        this.carWasherList = carWasherList;
        return this;
    }
}

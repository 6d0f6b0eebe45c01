/*
 * Carries one page of car wash orders plus a total count; Lombok generates the getters and the
 * setters are hand-written.
 */
package com.velnetro.risense.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.dto.CarWashOrderDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import lombok.Getter;
import lombok.experimental.Accessors;

import java.util.List;

@ApiModel
@Accessors(chain = true)
@Getter
public class GetWashOrderPageResponse extends Response {

    private List<CarWashOrderDto> resList;

    private Long total;

    /**
     * Both setters return this, so a page can be built as setResList(list).setTotal(count).
     */
    public GetWashOrderPageResponse setResList(List<CarWashOrderDto> resList) {
        this.resList = resList;
        return this;
    }

    /**
     * Total is kept apart from resList and is not checked against its size.
     */
    public GetWashOrderPageResponse setTotal(Long total) {
        this.total = total;
        return this;
    }
}

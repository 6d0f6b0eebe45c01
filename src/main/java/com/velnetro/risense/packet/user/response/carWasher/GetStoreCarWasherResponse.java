/*
 * Response that returns a store's car washers as a list; Lombok generates the getter.
 */
package com.velnetro.risense.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.dto.StoreCarWasherListDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import lombok.Getter;
import lombok.experimental.Accessors;

import java.util.List;

@ApiModel
@Accessors(chain = true)
@Getter
public class GetStoreCarWasherResponse extends Response {

    private List<StoreCarWasherListDto> carWasherList;

    /**
     * Stores the given list reference as is and returns this so calls can chain.
     */
    public GetStoreCarWasherResponse setCarWasherList(List<StoreCarWasherListDto> carWasherList) {
        this.carWasherList = carWasherList;
        return this;
    }
}

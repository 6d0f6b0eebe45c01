/*
 * Response payload carrying the stores to show on a map as a list of map DTOs. The setter keeps
 * the given list by reference and returns this.
 */
package com.velnetro.risense.packet.user.response.store;

import com.velnetro.risense.packet.user.dto.StoreOnMapDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetStoreOnMapResponse extends Response {

    private List<StoreOnMapDto> resList;

    public GetStoreOnMapResponse setResList(List<StoreOnMapDto> resList) {
        this.resList = resList;
        return this;
    }

    public List<StoreOnMapDto> getResList() {
        return resList;
    }
}

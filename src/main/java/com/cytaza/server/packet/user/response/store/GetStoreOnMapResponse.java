/*
 * Response payload holding the list of stores for the map view. The list is set through one
 * chaining setter, and Lombok generates the getter and toString.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.dto.StoreOnMapDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

/**
 * @ClassName: GetStoreOnMapResponse
 */
@ToString
public class GetStoreOnMapResponse extends Response {

    @Getter
    private List<StoreOnMapDto> resList;

    public GetStoreOnMapResponse() {
        super();
    }

    public GetStoreOnMapResponse setResList(List<StoreOnMapDto> resList) {
        this.resList = resList;

        return this;
    }
}

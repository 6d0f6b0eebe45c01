/*
 * Response carrying a list of store recommendation entries; the setter returns this for chaining.
 */
package com.velnetro.risense.packet.user.response.product;

import com.cytaza.server.packet.user.dto.StoreRecommendDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class StoreRecommendResponse extends Response {

    /**
     * Package-private field, so same-package code can read it without the getter.
     */
    List<StoreRecommendDto> resList;

    public StoreRecommendResponse setResList(List<StoreRecommendDto> resList) {
        this.resList = resList;
        return this;
    }

    public List<StoreRecommendDto> getResList() {
        return resList;
    }
}

/*
 * Response payload with a plain list of hot search strings; the setter returns this so it can be
 * chained, and the field stays null until it is set.
 */
package com.velnetro.risense.packet.user.response.product;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetHotSearchResponse extends Response {

    private List<String> hotSearchList;

    public GetHotSearchResponse setHotSearchList(List<String> hotSearchList) {
        this.hotSearchList = hotSearchList;
        return this;
    }

    public List<String> getHotSearchList() {
        return hotSearchList;
    }
}

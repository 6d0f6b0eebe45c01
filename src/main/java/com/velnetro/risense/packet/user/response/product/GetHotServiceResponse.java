/*
 * Unpaged response listing hot-service products, with no total count, unlike the paged variant in
 * this package.
 */
package com.velnetro.risense.packet.user.response.product;

import com.velnetro.risense.packet.user.dto.HotServiceProductDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetHotServiceResponse extends Response {
    /**
     * 热点服务商品信息
     */
    private List<HotServiceProductDto>  resList;

    /**
     * Keeps the caller's list as given and returns this for chaining.
     */
    public GetHotServiceResponse setResList(List<HotServiceProductDto> resList) {
        this.resList = resList;
        return this;
    }

    public List<HotServiceProductDto> getResList() {
        return resList;
    }
}

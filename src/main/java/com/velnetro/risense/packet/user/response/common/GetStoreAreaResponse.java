/*
 * Response body returning a list of store areas together with a version string; both setters
 * return this, so they can be chained in either order.
 */
package com.velnetro.risense.packet.user.response.common;

import com.cytaza.server.packet.user.dto.StoreAreaDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;

import java.util.List;

@ApiModel
public class GetStoreAreaResponse extends Response {
    @ApiModelProperty("区域列表")
    @Getter
    private List<StoreAreaDto> resList;

    @ApiModelProperty("最新版本")
    @Getter
    private String areaVer;

    public GetStoreAreaResponse setAreaVer(String areaVer) {
        this.areaVer = areaVer;
        return this;
    }

    /**
     * Keeps the reference as given, so a null or empty list goes out unchanged.
     */
    public GetStoreAreaResponse setResList(List<StoreAreaDto> resList) {
        this.resList = resList;
        return this;
    }
}

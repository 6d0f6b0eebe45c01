/*
 * Names one item to add to favourites by pairing a favourite type with a single item ID; the
 * setters return this for chaining.
 */
package com.velnetro.risense.packet.user.request.favourite;

import com.cytaza.server.packet.user.constant.AppFavType;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class AddFavRequest extends Request {
    @ApiModelProperty("藏品类型")
    private AppFavType favType;
    @ApiModelProperty("藏品ID")
    private Long fid;

    public AddFavRequest setFavType(AppFavType favType) {
        this.favType = favType;
        return this;
    }

    public AddFavRequest setFid(Long fid) {
        this.fid = fid;
        return this;
    }

    public AppFavType getFavType() {
        return favType;
    }

    public Long getFid() {
        return fid;
    }
}

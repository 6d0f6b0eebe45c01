/*
 * Asks to remove favourites of one type in bulk, carrying the type and a list of item IDs so
 * several items go in one request.
 */
package com.velnetro.risense.packet.user.request.favourite;

import com.cytaza.server.packet.user.constant.AppFavType;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class DelFavRequest extends Request {
    @ApiModelProperty("藏品类型")
    private AppFavType favType;
    @ApiModelProperty("藏品ID")
    private List<Long> fidList;

    public DelFavRequest setFavType(AppFavType favType) {
        this.favType = favType;
        return this;
    }

    /**
     * Keeps the given list reference as is, with no copy; a null or empty list passes through
     * unchanged to whoever reads it.
     */
    public DelFavRequest setFidList(List<Long> fidList) {
        this.fidList = fidList;
        return this;
    }

    public AppFavType getFavType() {
        return favType;
    }

    public List<Long> getFidList() {
        return fidList;
    }
}

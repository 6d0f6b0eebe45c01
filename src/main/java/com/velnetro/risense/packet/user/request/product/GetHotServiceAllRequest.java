/*
 * Paged request for hot services that takes its paging fields from PageRequest and adds an area ID
 * and an AppSortBy sort choice. Both setters return this for chaining.
 */
package com.velnetro.risense.packet.user.request.product;

import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.request.common.PageRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetHotServiceAllRequest extends PageRequest {
    @ApiModelProperty("页码")
    private Long areaId;

    /**
     * No default is set here, so an unset request carries null for the sort choice.
     */
    @ApiModelProperty("排序方式")
    private AppSortBy sortBy;

    public GetHotServiceAllRequest setAreaId(Long areaId) {
        this.areaId = areaId;
        return this;
    }

    public GetHotServiceAllRequest setSortBy(AppSortBy sortBy) {
        this.sortBy = sortBy;
        return this;
    }

    public Long getAreaId() {
        return areaId;
    }

    public AppSortBy getSortBy() {
        return sortBy;
    }
}

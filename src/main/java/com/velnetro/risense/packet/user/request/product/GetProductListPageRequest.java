/*
 * Paged product-list query with optional filters for area, type, keyword and store, plus two
 * AppSortBy fields for sort choice and direction. PageRequest supplies the paging fields, and each
 * setter returns this, so filters can be chained in any order. Every field is a boxed or reference
 * type, so any filter left unset stays null.
 */
package com.velnetro.risense.packet.user.request.product;

import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.request.common.PageRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetProductListPageRequest extends PageRequest {
    @ApiModelProperty("地区ID")
    private Long areaId;

    @ApiModelProperty("类型ID")
    private Long typeId;

    @ApiModelProperty("排序方式")
    private AppSortBy sortBy;

    /**
     * Stored exactly as given, with no trimming or length check, so an empty string and null
     * remain distinct values for whatever reads them.
     */
    @ApiModelProperty("关键字")
    private String keyWord;

    /**
     * Shares the AppSortBy type with sortBy. Its annotation says this one carries the asc or desc
     * direction, so the two fields are told apart by name, not by type.
     */
    @ApiModelProperty("排序方式 asc desc")
    private AppSortBy orderBy;

    @ApiModelProperty("店铺ID")
    private Long storeId;

    public GetProductListPageRequest setAreaId(Long areaId) {
        this.areaId = areaId;
        return this;
    }

    public GetProductListPageRequest setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }

    public GetProductListPageRequest setOrderBy(AppSortBy orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public GetProductListPageRequest setSortBy(AppSortBy sortBy) {
        this.sortBy = sortBy;
        return this;
    }

    public GetProductListPageRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public GetProductListPageRequest setTypeId(Long typeId) {
        this.typeId = typeId;
        return this;
    }

    public Long getAreaId() {
        return areaId;
    }

    public Long getTypeId() {
        return typeId;
    }

    public AppSortBy getSortBy() {
        return sortBy;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public AppSortBy getOrderBy() {
        return orderBy;
    }

    public Long getStoreId() {
        return storeId;
    }
}

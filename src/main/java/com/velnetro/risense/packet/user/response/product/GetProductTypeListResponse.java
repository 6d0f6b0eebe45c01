/*
 * Response carrying the root product types together with a version string for the type list; both
 * are set through setters that return this for chaining.
 */
package com.velnetro.risense.packet.user.response.product;

import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetProductTypeListResponse extends Response {

    /**
     * Null until setRootList is called.
     */
    private List<ProductTypeDto>  rootList;

    /**
     * 最新的分类版本
     */
    @ApiModelProperty("最新的类型版本")
    private String typeVer;

    public GetProductTypeListResponse setRootList(List<ProductTypeDto> rootList) {
        this.rootList = rootList;
        return this;
    }

    /**
     * Set independently of rootList; nothing here ties the version to the list it accompanies.
     */
    public GetProductTypeListResponse setTypeVer(String typeVer) {
        this.typeVer = typeVer;
        return this;
    }

    public List<ProductTypeDto> getRootList() {
        return rootList;
    }

    public String getTypeVer() {
        return typeVer;
    }
}

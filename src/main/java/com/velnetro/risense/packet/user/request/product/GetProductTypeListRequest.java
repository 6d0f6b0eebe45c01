/*
 * Asks for the product type list and carries a type-version string, stored as given with no check.
 * The setter returns this for chaining.
 */
package com.velnetro.risense.packet.user.request.product;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetProductTypeListRequest extends Request {
    @ApiModelProperty("类型版本")
    private String typeVer;

    public GetProductTypeListRequest setTypeVer(String typeVer) {
        this.typeVer = typeVer;
        return this;
    }

    public String getTypeVer() {
        return typeVer;
    }
}

/*
 * Request body for fetching daily specials a page at a time, optionally narrowed to one top-level
 * product category. Each setter returns this, so the two fields can be set in one chained
 * expression.
 */
package com.velnetro.risense.packet.user.request.product;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetDailySpecialsAllRequest extends Request {
    @ApiModelProperty("页码")
    private Integer page;

    /**
     * The annotation marks this as optional, so code reading the request must expect null here.
     */
    @ApiModelProperty("商品大类型ID 可以传空")
    private Long productType;

    public GetDailySpecialsAllRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public GetDailySpecialsAllRequest setProductType(Long productType) {
        this.productType = productType;
        return this;
    }

    public Long getProductType() {
        return productType;
    }

    public Integer getPage() {
        return page;
    }
}

/*
 * Asks for details of several products at once by a list of IDs. The setter keeps the caller's
 * list reference itself, so later changes to that list are seen through getPidList.
 */
package com.velnetro.risense.packet.user.request.product;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetProductsInfoRequest extends Request {
    @ApiModelProperty("商品ID")
    private List<Long> pidList;

    public List<Long> getPidList() {
        return pidList;
    }

    public GetProductsInfoRequest setPidList(List<Long> pidList) {
        this.pidList = pidList;
        return this;
    }
}

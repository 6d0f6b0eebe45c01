/*
 * Response body that tells whether there are enough points. A caller builds it with the
 * no-argument constructor and the chaining setter, and reads the value back through the getter.
 */
package com.velnetro.risense.packet.user.response.order;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class CheckStorePointResponse extends Response {

    /**
     * The value stays null until setIsEnough is called. Nothing in the class limits which Integer
     * values may be stored.
     */
    @ApiModelProperty(value = "是否具有足够的点数")
    private Integer isEnough;

    public CheckStorePointResponse() {
    }

    public CheckStorePointResponse setIsEnough(final Integer isEnough) {
        this.isEnough = isEnough;
        return this;
    }

    public Integer getIsEnough() {
        return isEnough;
    }
}
